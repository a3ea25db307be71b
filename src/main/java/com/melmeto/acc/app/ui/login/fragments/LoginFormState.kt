/*
 * Exposes account and password as mutable state flows and provides one shared check. The check
 * reads their current values and reports the outcome through a caller-supplied error flow, where
 * an empty string means no error.
 */
package com.melmeto.acc.app.ui.login.fragments

import com.melmeto.acc.app.utils.InputValidator
import kotlinx.coroutines.flow.MutableStateFlow

interface LoginFormState {
    val accountFlow: MutableStateFlow<String>
    val passwordFlow: MutableStateFlow<String>

    object FormDefaults {
        fun validate(
            form: LoginFormState,
            isSubmitPathCheck: Boolean,
            errorFlow: MutableStateFlow<String>,
        ): Boolean {
            val account = form.accountFlow.value
            val password = form.passwordFlow.value
            return when {
                // An empty account is accepted without validation when requested.
                isSubmitPathCheck && account.isEmpty() -> {
                    // Clearing the error here hides any message left over from an earlier failed
                    // check.
                    errorFlow.tryEmit("")
                    true
                }

                else -> InputValidator.validate(account, password).let { msg ->
                    return if (msg != null) {
                        // A non-null validator message both fills the error flow and makes the
                        // check fail.
                        errorFlow.tryEmit(msg)
                        false
                    } else {
                        errorFlow.tryEmit("")
                        true
                    }
                }
            }
        }
    }
}
