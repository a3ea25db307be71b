/*
 * Emits the view model's current download state once, or nothing when it is null, then returns.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.bean.GameDownloadState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<GameDownloadState>.emitCurrentState(
    viewModel: GameActionViewModel
) {
    val s = viewModel.currentDownloadState
    if (s != null) {
        emit(s)
    }
}
