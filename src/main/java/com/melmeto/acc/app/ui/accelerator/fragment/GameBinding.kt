/*
 * Forwards game values from the accelerating view model to the fragment's onGameChanged handler.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.x

/**
 * 当前游戏绑定。监听加速游戏变化，交给 AcceleratingFragment.onGameChanged 处理。
 * @see AcceleratingFragment
 */
internal object GameBinding {

    /** 绑定 ViewModel 的游戏流。 */
    suspend fun AcceleratingFragment.bindCurrentGame() {
        // collectLatest cancels a still-running handler when a newer value arrives.
        acceleratingViewModel.gameFlow.x().collectLatest { game ->
            onGameChanged(game)
        }
    }
}
