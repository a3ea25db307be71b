/*
 * Shows a confirmation for each no-download overview the view model emits.
 */
package com.melmeto.acc.app.ui.component.custom

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun GameActionView.collectNoDownloadConfirmations(viewModel: GameActionViewModel) {
    viewModel.noDownloadOverviews().collect(::confirmNoDownload)
}

internal suspend fun GameActionView.observeNoDownloadConfirmations(
    lifecycle: Lifecycle,
    viewModel: GameActionViewModel
) {
    // Cancelled below RESUMED and restarted on each return, so confirmNoDownload only runs while
    // resumed.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectNoDownloadConfirmations(viewModel)
    }
}
