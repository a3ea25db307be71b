/*
 * Passes each banner list emitted by the view model to onBannerChanged until the calling coroutine
 * is cancelled.
 */
package com.melmeto.acc.app.ui.accelerate

import kotlinx.coroutines.flow.collectLatest

internal suspend fun AccelerateFragment.collectBanners() {
    viewModel.banners().collectLatest { banners ->
        onBannerChanged(banners)
    }
}
