/*
 * Plays the download button's animation for each download state from the view model, but only
 * while the fragment is resumed.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AccelerateFragment.animateDownloadWhenResumed() {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // A newer state cancels handling of the previous one.
        viewModel.downloadState()
            .collectLatest(binding.downloadButton::startAnimation)
    }
}
