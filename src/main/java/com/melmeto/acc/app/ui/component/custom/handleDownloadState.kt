/*
 * Passes the given state unchanged to the view model's updateDownloadState.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.bean.GameDownloadState

internal suspend fun handleDownloadState(
    viewModel: GameActionViewModel,
    state: GameDownloadState
) {
    viewModel.updateDownloadState(state)
}
