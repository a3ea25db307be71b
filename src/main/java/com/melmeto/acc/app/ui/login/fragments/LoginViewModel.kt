/*
 * Extends the inherited SMS-code login with password login and the tab switch. passwordLogin
 * validates the form, calls the server, and writes either the result or an error message into
 * inherited state.
 */
package com.melmeto.acc.app.ui.login.fragments

import androidx.lifecycle.viewModelScope
import com.melmeto.acc.api.LoginService
import com.melmeto.acc.app.ui.login.sms.LoginState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 登录页: 短信验证码登录 (同 SmsRegisterViewModel) 与密码登录. loginState 为 true 时展示密码登录.
 * Either login ends in smsStateFlow's LoginSucceed.
 */
class LoginViewModel : SmsRegisterViewModel(), LoginFormState {
    private val passwordLoginShown = MutableStateFlow(false)
    val loginState: StateFlow<Boolean> = passwordLoginShown.asStateFlow()

    override val accountFlow = MutableStateFlow("")
    override val passwordFlow = MutableStateFlow("")

    fun showPasswordLogin(show: Boolean) {
        passwordLoginShown.value = show
    }

    fun passwordLogin() = viewModelScope.launch {
        // When the form check fails, nothing is sent and loading is not shown.
        if (!LoginFormState.FormDefaults.validate(this@LoginViewModel, false, errorMessage)) return@launch
        setLoading(true)
        try {
            val response = LoginService.passwordLogin(accountFlow.value, passwordFlow.value)
            val data = response.data
            // A response counts as a login only with a token: isSucceed with null data or a null
            // accountToken falls to the error branch with the server's message.
            if (response.isSucceed && data?.accountToken != null) {
                smsState.value = LoginState.LoginSucceed(data)
            } else {
                errorMessage.value = response.message
            }
        } catch (e: Exception) {
            errorMessage.value = "系统错误"
        } finally {
            setLoading(false)
        }
    }
}
