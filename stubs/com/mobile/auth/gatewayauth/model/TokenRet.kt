// Stand-in for the Aliyun number-auth SDK's result record (see ../PhoneNumberAuthHelper.kt): the
// JSON every callback carries, with its result code, message and, on success, the token.
package com.mobile.auth.gatewayauth.model

import org.json.JSONObject

class TokenRet(val code: String, val msg: String?, val token: String?) {

    fun toJsonString(): String = JSONObject().put("code", code).put("msg", msg).put("token", token).toString()

    companion object {
        @JvmStatic
        fun fromJson(json: String): TokenRet {
            val o = JSONObject(json)
            return TokenRet(o.getString("code"), o.optString("msg").ifEmpty { null }, o.optString("token").ifEmpty { null })
        }
    }
}
