/*
 * Reports a login failure: it logs it, closes the auth SDK page for Auth logins, waits 500 ms,
 * then delivers the code and message with no data.
 */
package com.melmeto.acc.app.ui.login

import com.melmeto.acc.common.utils.util.NZLog
import kotlinx.coroutines.delay

internal suspend fun ThirdPartyLoginActivity.loginFailed(code: Int, msg: String) {
    NZLog.d("Login", "loginFailed: $code:$msg")
    if (loginType == LoginType.Auth) {
        ThirdPartyLoginActivity.authHelper.hideLoginLoading()
        ThirdPartyLoginActivity.authHelper.quitLoginPage()
    }
    delay(500)
    deliverLoginResult(code, msg, null)
}
