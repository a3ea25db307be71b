/*
 * Click action that turns on the login loading state, then starts ThirdPartyLoginActivity for QQ
 * login.
 */
package com.melmeto.acc.app.ui.login

import android.view.View

class QqLoginAction(private val activity: ThirdPartyLoginActivity, private val view: View) : () -> Unit {
    override fun invoke() {
        activity.setLoginLoading(true)
        ThirdPartyLoginActivity.startLoginActivity(view.context, LoginType.QQ)
    }
}
