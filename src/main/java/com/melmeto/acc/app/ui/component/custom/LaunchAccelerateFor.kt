/*
 * Passes each launchAccelerateEvent value to view.launchAccelerate, suspending while it collects.
 */
package com.melmeto.acc.app.ui.component.custom

import kotlinx.coroutines.flow.collect

suspend fun launchAccelerateFor(viewModel: GameActionViewModel, view: GameActionView) {
    viewModel.launchAccelerateEvent.collect { view.launchAccelerate(it) }
}
