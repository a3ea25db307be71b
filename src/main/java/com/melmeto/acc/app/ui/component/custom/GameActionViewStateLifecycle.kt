/*
 * Renders download state while the lifecycle is at least CREATED, so paused views keep updating.
 */
package com.melmeto.acc.app.ui.component.custom

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun GameActionView.observeDownloadState(
    lifecycle: Lifecycle,
    viewModel: GameActionViewModel
) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // The passed scope only feeds the debug log.
        collectDownloadState(this, viewModel)
    }
}
