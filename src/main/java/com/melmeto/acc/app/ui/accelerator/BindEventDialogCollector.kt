/*
 * Suspends while collecting, handing each emitted dialog event to showEventDialog in order.
 */
package com.melmeto.acc.app.ui.accelerator

import kotlinx.coroutines.flow.collect

suspend fun AcceleratorActivity2.collectEventDialog() {
    viewModel.eventDialogFlow.collect {
        showEventDialog(it)
    }
}
