/*
 * Trades a one-click login token for a server login. It first closes the auth SDK's loading view
 * and login page, then sends the token with device details through LoginService.oneClickLogin, and
 * hands the reply to dispatchHttpResponse.
 */
package com.melmeto.acc.app.ui.login

import android.os.Build
import com.melmeto.acc.api.LoginService
import com.melmeto.acc.app.R
import com.melmeto.acc.common.utils.util.DeviceUtils

internal suspend fun ThirdPartyLoginActivity.callClientAuthLogin(authToken: String) {
    try {
        ThirdPartyLoginActivity.authHelper.hideLoginLoading()
        ThirdPartyLoginActivity.authHelper.quitLoginPage()
        val map = mapOf(
            "token" to authToken,
            "deviceId" to (DeviceUtils.getDeviceId2() ?: ""),
            "deviceSystemVersion" to Build.VERSION.SDK_INT,
            "deviceBrand" to Build.BRAND,
            "deviceModel" to Build.MODEL
        )
        dispatchHttpResponse(LoginService.oneClickLogin(map))
    } catch (e: Exception) {
        // Any exception is reported with code 12345004, using its message or, when that is null,
        // its class name.
        deliverLoginFailed(12345004, getString(R.string.network_request_error_reason, e.message ?: e.javaClass.simpleName))
    }
}
