/*
 * Zero-argument callback that asks the starting fragment to retry the start.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

class StartingErrorRetry(private val fragment: AcceleratorStartingFragment): Function0<Unit> {
    override fun invoke() {
        fragment.retryStart()
    }
}
