/*
 * Calls retry on the starting fragment first, then dismisses its dialog.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

class StartingRetryAction(private val fragment: AcceleratorStartingFragment): Function0<Unit> {
    override fun invoke() {
        fragment.retry()
        fragment.dismissDialog()
    }
}
