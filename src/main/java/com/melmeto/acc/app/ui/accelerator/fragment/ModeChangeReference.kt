/*
 * Acts as a flow collector that hands each emitted AccelerateMode to the running fragment's
 * onModeChanged, in the order values arrive.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.app.data.AccelerateMode
import kotlinx.coroutines.flow.FlowCollector

class ModeChangeReference(private val fragment: AcceleratorRunningFragment): FlowCollector<AccelerateMode> {
    override suspend fun emit(value: AccelerateMode) {
        fragment.onModeChanged(value)
    }
}
