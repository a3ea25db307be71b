/*
 * Ignores the dialog and stores the inverse of the selected flag, so selecting turns suggestions
 * off.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.app.data.prefs.AcceleratePref
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog

internal val suggestDialogCallback: (ConfirmDialog, Boolean) -> Unit = { _, selected ->
    AcceleratePref.setShowSuggest(!selected)
}
