/*
 * Adapts a no-argument accelerate callback into a ConfirmDialog listener; the dialog argument is
 * ignored.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog

internal class ConfirmChangeAccGameHandler(
    private val launchAccelerate: () -> Unit
) : (ConfirmDialog) -> Unit {

    override fun invoke(it: ConfirmDialog) {
        launchAccelerate()
    }
}
