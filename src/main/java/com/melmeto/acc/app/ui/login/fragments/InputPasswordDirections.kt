/*
 * Supplies the navigation action that opens the password-entry screen by its navigation graph
 * action id.
 */
package com.melmeto.acc.app.ui.login.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class InputPasswordDirections {
    companion object {
        fun toInputPassword(): NavDirections =
            ActionOnlyNavDirections(com.melmeto.acc.app.R.id.toInputPassword)
    }
}
