/*
 * Supplies the navigation action that opens the forgotten-password screen by its navigation graph
 * action id.
 */
package com.melmeto.acc.app.ui.login.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.melmeto.acc.app.R

class ForgetPasswordDirections {
    companion object {
        fun toForgetPassword(): NavDirections =
            ActionOnlyNavDirections(R.id.to_forget_password)
    }
}
