package com.melmeto.acc.app.utils

/** 登录表单检查 */
object InputValidator {
    /** Null when the account and password may be sent, else the message to show. */
    fun validate(account: String, password: String): String? = when {
        account.isBlank() -> "请输入手机号"
        password.isBlank() -> "请输入密码"
        else -> null
    }
}
