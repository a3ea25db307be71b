/*
 * Wraps any payload with a status code, and maps the code to flags and a readable message.
 */
package com.melmeto.acc.api.data.response

import androidx.annotation.Keep

@Keep
data class HttpResponse<T>(
    val traceId: String?,
    val code: Int,
    val msg: String?,
    val data: T?
) {

    val needRealName: Boolean
        get() = code == CODE_NEED_REAL_NAME

    val needVip: Boolean
        get() = code == CODE_NOT_VIP

    val isSucceed: Boolean
        get() = code == CODE_SUCCEED

    /**
     * Codes at or below 1000 ignore msg, so code 500 with msg "x" gives "内部错误: 500"; above 1000, a
     * null msg gives the unknown-error text.
     */
    val message: String
        get() = when {
            code <= 1000 -> "内部错误: $code"
            msg != null -> msg
            else -> "未知错误: $code"
        }

    companion object {

        const val CODE_SUCCEED = 1200

        const val CODE_NEED_REAL_NAME = 2052

        const val CODE_NOT_VIP = 7001
    }

}
