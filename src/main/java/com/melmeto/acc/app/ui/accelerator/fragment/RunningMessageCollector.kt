/*
 * Feeds every message from the view model's message flow to the running fragment's showMessage.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.app.ui.accelerator.AcceleratorViewModel
import kotlinx.coroutines.flow.collect

internal class RunningMessageCollector(private val model: AcceleratorViewModel, private val fragment: AcceleratorRunningFragment) {
    suspend fun run() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        model.messageFlow().collect { message -> fragment.showMessage(message) }
    }
}
