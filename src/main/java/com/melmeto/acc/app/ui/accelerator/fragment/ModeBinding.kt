package com.melmeto.acc.app.ui.accelerator.fragment

import kotlinx.coroutines.flow.collectLatest

/**
 * 加速模式绑定。监听加速模式变化，交给 AcceleratingFragment.onModeChanged 处理。
 * @see AcceleratingFragment
 */
internal object ModeBinding {

    /** 绑定 ViewModel 的加速模式流。 */
    suspend fun AcceleratingFragment.bindMode() {
        // Each new mode cancels any onModeChanged call still suspended.
        acceleratingViewModel.modeFlow.collectLatest { mode ->
            onModeChanged(mode)
        }
    }
}
