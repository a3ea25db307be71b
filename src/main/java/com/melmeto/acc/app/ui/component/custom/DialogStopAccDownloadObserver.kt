/*
 * Collects stop-download events only while the host lifecycle is resumed.
 */
package com.melmeto.acc.app.ui.component.custom

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun observeDialogStopAccDownload(
    hostLifecycle: Lifecycle,
    viewModel: GameActionViewModel,
    view: GameActionView,
) {
    // Each pause cancels collection and each resume starts a fresh one, until the lifecycle is
    // destroyed.
    hostLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        dialogStopAccDownloadFor(viewModel, view)
    }
}
