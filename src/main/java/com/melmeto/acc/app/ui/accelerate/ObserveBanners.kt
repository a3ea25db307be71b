/*
 * Passes each banner response to onBannersCollected, but only while the fragment is RESUMED.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

/**
 * 在 RESUMED 状态下收集 Banner 数据。
 */
internal suspend fun AccelerateFragment.observeBanners() {
    // Collection stops when the fragment pauses and restarts when it resumes.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.banners.collect { response ->
            onBannersCollected(response)
        }
    }
}
