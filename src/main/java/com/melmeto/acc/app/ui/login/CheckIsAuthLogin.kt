package com.melmeto.acc.app.ui.login

import com.blankj.utilcode.util.a_2
import com.mobile.auth.gatewayauth.LoginAuthActivity
import kotlinx.coroutines.delay

// Reports a failure when the one-click login page has not reached the top after three checks.
internal suspend fun ThirdPartyLoginActivity.checkIsAuthLogin() {
    var ok = true
    for (i in 1..3) {
        // Waits 150 ms before each check, so the page has up to 450 ms in total to appear.
        delay(150)
        if (a_2.a() is LoginAuthActivity) {
            ok = false
            break
        }
    }
    if (ok) {
        deliverLoginFailed(12345001, "")
    }
}
