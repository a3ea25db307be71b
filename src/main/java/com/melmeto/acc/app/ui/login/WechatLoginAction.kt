/*
 * Click action that turns on the login loading state, then starts ThirdPartyLoginActivity for
 * WeChat login.
 */
package com.melmeto.acc.app.ui.login

import android.view.View

class WechatLoginAction(private val activity: ThirdPartyLoginActivity, private val view: View) : () -> Unit {
    override fun invoke() {
        activity.setLoginLoading(true)
        ThirdPartyLoginActivity.startLoginActivity(view.context, LoginType.Wechat)
    }
}
