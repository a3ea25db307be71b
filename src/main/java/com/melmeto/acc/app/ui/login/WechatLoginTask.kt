package com.melmeto.acc.app.ui.login

import com.melmeto.acc.app.utils.WxLoginUtil
import kotlinx.coroutines.awaitCancellation

private suspend fun wechatLoginTask(listener: ThirdPartyLoginActivity.WxLoginResultHandler) {
    var token = ""
    try {
        token = WxLoginUtil.register(listener)
        // Keep the listener registered until the coroutine is cancelled
        awaitCancellation()
    } finally {
        // This runs on cancellation and releases the registration made under this token.
        WxLoginUtil.unregister(token)
    }
}
