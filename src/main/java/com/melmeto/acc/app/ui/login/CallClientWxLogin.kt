/*
 * Sends a WeChat authorization response to LoginService.wxLogin and passes the reply to
 * dispatchHttpResponse. Any exception becomes a login failure with code 12345004.
 */
package com.melmeto.acc.app.ui.login

import com.melmeto.acc.api.LoginService
import com.melmeto.acc.app.R
import com.tencent.mm.opensdk.modelmsg.SendAuth

internal suspend fun ThirdPartyLoginActivity.callClientWxLogin(resp: SendAuth.Resp) {
    try {
        // Fields go out exactly as the SDK returned them, with no null fallback.
        val map = mapOf(
            "ErrCode" to resp.errCode,
            "code" to resp.code,
            "state" to resp.state,
            "lang" to resp.lang,
            "country" to resp.country
        )
        dispatchHttpResponse(LoginService.wxLogin(map))
    } catch (e: Exception) {
        deliverLoginFailed(12345004, getString(R.string.network_request_error_reason, e.message ?: e.javaClass.simpleName))
    }
}
