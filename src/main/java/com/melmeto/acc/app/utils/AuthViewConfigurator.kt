/*
 * Adds two views from the caller to the body area of the one-tap login authorization page that the
 * given helper shows, under the keys "invite_code" and "other_login", each with its own config.
 */
package com.melmeto.acc.app.utils

import android.view.View
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/** 一键登录授权页: 加入填写邀请码的视图和其它登录方式. */
object AuthViewConfigurator {
    fun configure(helper: PhoneNumberAuthHelper, inviteCodeView: View, otherLoginView: View) {
        helper.addAuthRegistViewConfig("invite_code", body(inviteCodeView))
        helper.addAuthRegistViewConfig("other_login", body(otherLoginView))
    }

    private fun body(view: View) = AuthRegisterViewConfig.Builder()
        .setView(view)
        .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
        .build()
}
