package com.melmeto.acc.app.ui.login

/** 登录方式. 以 name 在 Intent 中传递. */
enum class LoginType {
    QQ,
    Wechat,

    /** 一键登录 */
    Auth,
    SmsOrPassword,

    /** 把三方登录的结果交给登录页 */
    LoginResult
}
