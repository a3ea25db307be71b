/*
 * Shows a download confirmation for each overview the view model emits.
 */
package com.melmeto.acc.app.ui.component.custom

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun GameActionView.collectDownloadConfirmations(viewModel: GameActionViewModel) {
    viewModel.downloadOverviews().collect(::confirmDownload)
}

internal suspend fun GameActionView.observeDownloadConfirmations(
    lifecycle: Lifecycle,
    viewModel: GameActionViewModel
) {
    // Collection stops below RESUMED and restarts on each resume, so confirmDownload never runs
    // while paused.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectDownloadConfirmations(viewModel)
    }
}
