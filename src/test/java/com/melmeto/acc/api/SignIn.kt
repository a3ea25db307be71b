package com.melmeto.acc.api

import app.session.LoginSession
import com.melmeto.acc.api.data.request.SmsLoginRequest
import com.melmeto.acc.api.data.response.LoginResponse
import com.melmeto.acc.app.AppLauncher

/** Signs in over an SMS code (the code the server stand-in sent) and keeps the session. */
suspend fun signIn(mobile: String): LoginResponse {
    check(LoginService.getSmsCode(mobile).isSucceed)
    val login = LoginService.smsLogin(SmsLoginRequest(mobile, AppLauncher.server.smsSent.getValue(mobile))).data!!
    LoginSession.login(login.accountToken!!, login.userId!!)
    return login
}
