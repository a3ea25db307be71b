/*
 * Holds WeChat payment order parameters as an SdkOrder, and Gson maps the JSON key "package", a
 * Kotlin keyword, to packageValue.
 */
package com.melmeto.acc.api.data.response

import com.google.gson.annotations.SerializedName

data class WxOrderResponse(

    val appid: String?,

    val partnerid: String?,

    val prepayid: String?,

    @SerializedName("package")
    val packageValue: String?,

    val noncestr: String?,

    val timestamp: String?,

    val sign: String?
) : SdkOrder
