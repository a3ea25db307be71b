/*
 * Models the SMS login outcome as either the starting state or a success that carries the server's
 * LoginResponse.
 */
package com.melmeto.acc.app.ui.login.sms

import com.melmeto.acc.api.data.response.LoginResponse

/**
 * 登录状态
 */
sealed interface LoginState {
    /**
     * 初始化状态（初始状态）
     */
    data object LoginInit : LoginState {
        override fun toString(): String = "Init"
    }

    /**
     * 登录成功（有返回）
     */
    data class LoginSucceed(
        val loginResponse: LoginResponse,
    ) : LoginState {
        /**
         * Read from the response once, when this state is created.
         */
        val shouldSetPassword = loginResponse.shouldSetPassword

        override fun toString(): String = "Succeed(loginResponse=$loginResponse)"
    }
}
