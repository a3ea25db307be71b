/*
 * Suspends while collecting, passing each accelerate node from the view model to
 * onGetAccelerateNode.
 */
package com.melmeto.acc.app.ui.accelerator

import kotlinx.coroutines.flow.collect

suspend fun AcceleratorActivity2.collectAccelerateNode() {
    viewModel.accelerateNodeFlow.collect {
        onGetAccelerateNode(it)
    }
}
