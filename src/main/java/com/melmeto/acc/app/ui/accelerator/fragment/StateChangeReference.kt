/*
 * Passes each AccState change to the starting fragment's onStateChanged, so the fragment can be
 * handed around as a one-argument callback.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.app.ui.accelerator.AccState

class StateChangeReference(private val fragment: AcceleratorStartingFragment): Function1<AccState, Unit> {
    override fun invoke(state: AccState) {
        fragment.onStateChanged(state)
    }
}
