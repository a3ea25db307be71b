/*
 * Connects the stored accelerate mode flow to the running fragment by collecting it into a
 * ModeChangeReference.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.prefs.AcceleratePref
import kotlinx.coroutines.flow.Flow

class RunningModeCollector(private val fragment: AcceleratorRunningFragment) {
    suspend fun run() {
        val modeFlow: Flow<AccelerateMode> = AcceleratePref.modeFlow()
        // Suspends for as long as the flow keeps emitting, until it completes or the coroutine is
        // cancelled.
        modeFlow.collect(ModeChangeReference(fragment))
    }
}
