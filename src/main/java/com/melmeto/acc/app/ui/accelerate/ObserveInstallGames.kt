/*
 * Forwards every installGames list to onInstallGameChanged while the fragment is at least STARTED.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

/**
 * 同步已安装游戏列表。
 */
internal suspend fun AccelerateFragment.observeInstallGames() {
    // Collection is cancelled when the fragment stops, and the flow is subscribed to again on
    // restart.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.installGames.collect { games ->
            onInstallGameChanged(games)
        }
    }
}
