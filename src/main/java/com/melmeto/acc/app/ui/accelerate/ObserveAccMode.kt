/*
 * Feeds each viewModel.accMode value to accModeAdapter whenever the fragment is at least STARTED.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

/**
 * 将加速方式状态同步到模式列表适配器。
 */
internal suspend fun AccelerateFragment.observeAccMode() {
    // This call suspends until the lifecycle is destroyed, so it must run in its own coroutine.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.accMode.collect { mode ->
            accModeAdapter.setAccMode(mode)
        }
    }
}
