/*
 * Closes the auth loading view and login page for Auth logins only, waits 500 ms, then hands the
 * response back as RESULT_OK with an empty message.
 */
package com.melmeto.acc.app.ui.login

import android.app.Activity
import com.melmeto.acc.api.data.response.LoginResponse
import com.melmeto.acc.common.utils.util.NZLog
import kotlinx.coroutines.delay

private suspend fun ThirdPartyLoginActivity.loginSucceedTask(response: LoginResponse) {
    NZLog.d("Login", "loginSucceed: $response")
    // 如果是认证登录，则退出授权登录页面
    if (loginType == LoginType.Auth) {
        ThirdPartyLoginActivity.authHelper.hideLoginLoading()
        ThirdPartyLoginActivity.authHelper.quitLoginPage()
    }
    delay(500L)
    deliverLoginResult(resultCode = Activity.RESULT_OK, message = "", response = response)
}
