/*
 * Forwards network text from the view model to the fragment's onNetworkChanged handler.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import kotlinx.coroutines.flow.collectLatest

/**
 * 网络绑定。监听网络文本变化，交给 AcceleratingFragment.onNetworkChanged 处理。
 * @see AcceleratingFragment
 */
internal object NetworkBinding {

    /** 绑定 ViewModel 的网络流。 */
    suspend fun AcceleratingFragment.bindNetworkInfo() {
        // Suspends the caller until the flow ends or the coroutine is cancelled.
        acceleratingViewModel.networkFlow.collectLatest { speedText ->
            onNetworkChanged(speedText)
        }
    }
}
