/*
 * Reports exchange progress as doNum against needNum, with done flag and message.
 */
package com.melmeto.acc.api.data.response

data class VipExchangeResponse(
    val doNum: Int,
    val message: String?,
    val done: Boolean,
    val header: String?,
    val needNum: Int
)
