/*
 * Accepts a token listener only when its exact class is ThirdPartyLoginActivity.AuthLoginListener,
 * so subclasses are rejected.
 */
package com.melmeto.acc.app.ui.login

import com.mobile.auth.gatewayauth.TokenResultListener

object InLoginPageFilter : (TokenResultListener) -> Boolean {
    override fun invoke(listener: TokenResultListener): Boolean {
        return listener.javaClass == ThirdPartyLoginActivity.AuthLoginListener::class.java
    }
}
