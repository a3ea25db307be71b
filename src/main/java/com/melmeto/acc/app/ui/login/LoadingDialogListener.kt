/*
 * Callback for a loading dialog that does nothing when invoked.
 */
package com.melmeto.acc.app.ui.login

import androidx.fragment.app.DialogFragment

object LoadingDialogListener : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
    }
}
