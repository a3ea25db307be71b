/*
 * Click action for the VIP entry: logged-in users open the VIP center, others get the login
 * launcher.
 */
package com.melmeto.acc.app.ui.accelerate

import android.app.Activity
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.ui.login.LoginType
import com.melmeto.acc.app.ui.vip.VipCenterActivity

internal class AccelerateFragmentInitUi4(
    private val fragment: AccelerateFragment,
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        // Login state is read on every click, so one instance serves both cases.
        if (!AccountPref.isLoggedIn) {
            // Not logged in yet — open the login screen first.
            fragment.loginLauncher.launch(LoginType.Auth)
        } else {
            VipCenterActivity.start(it)
        }
    }
}
