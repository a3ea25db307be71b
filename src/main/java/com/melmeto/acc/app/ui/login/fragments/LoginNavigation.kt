/*
 * Supplies the navigation actions that lead to the login screen and to the SMS registration
 * screen, each by its graph action id.
 */
package com.melmeto.acc.app.ui.login.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.melmeto.acc.app.R

class LoginNavigation {
    companion object {
        fun toLogin(): NavDirections =
            ActionOnlyNavDirections(R.id.to_login)

        fun toSmsRegister(): NavDirections =
            ActionOnlyNavDirections(R.id.to_sms_register)
    }
}
