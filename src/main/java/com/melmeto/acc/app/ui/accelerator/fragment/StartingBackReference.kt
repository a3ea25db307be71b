/*
 * Zero-argument callback that forwards a back click to the starting fragment.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

class StartingBackReference(private val fragment: AcceleratorStartingFragment): Function0<Unit> {
    override fun invoke() {
        fragment.onBackClicked()
    }
}
