/*
 * Forwards running-time text from the view model to the fragment's onRunningTimeChanged handler.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import kotlinx.coroutines.flow.collectLatest

/**
 * 运行时长绑定。监听加速时长文本变化，交给 AcceleratingFragment.onRunningTimeChanged 处理。
 * @see AcceleratingFragment
 */
internal object RunningTimeBinding {

    /** 绑定 ViewModel 的运行时长流。 */
    suspend fun AcceleratingFragment.bindRunningTime() {
        // Returns only once the flow completes or the calling coroutine is cancelled.
        acceleratingViewModel.runningTimeFlow.collectLatest { durationText ->
            onRunningTimeChanged(durationText)
        }
    }
}
