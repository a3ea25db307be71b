/*
 * Shows the change-region dialog for each value that changeRegionEvent emits.
 */
package com.melmeto.acc.app.ui.component.custom

import kotlinx.coroutines.flow.collect

suspend fun dialogChangeRegionFor(viewModel: GameActionViewModel, view: GameActionView) {
    viewModel.changeRegionEvent.collect { view.dialogChangeRegion(it) }
}
