package com.melmeto.acc.app.ui.accelerator.fragment

import kotlinx.coroutines.flow.collectLatest

/**
 * 用户信息绑定。监听用户信息变化，交给 AcceleratingFragment.onUserChanged 处理。
 * @see AcceleratingFragment
 */
internal object UserBinding {

    /** 绑定 ViewModel 的用户信息流。 */
    suspend fun AcceleratingFragment.bindUserInfo() {
        // Suspends the caller until the flow completes; cancelling that coroutine stops this
        // binding.
        acceleratingViewModel.userFlow.collectLatest { userInfo ->
            onUserChanged(userInfo)
        }
    }
}
