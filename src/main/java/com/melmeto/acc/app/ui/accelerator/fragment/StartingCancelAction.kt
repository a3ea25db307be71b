/*
 * Cancels the start on the starting fragment first, then dismisses its dialog.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

class StartingCancelAction(private val fragment: AcceleratorStartingFragment): Function0<Unit> {
    override fun invoke() {
        fragment.cancel()
        fragment.dismissDialog()
    }
}
