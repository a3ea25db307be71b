/*
 * Integer VIP, price, payment type and num fields; only the ticket ID is nullable.
 */
package com.melmeto.acc.api.data.request

data class VipRequest(
    val vipId: Int,
    val vipPriceId: Int,
    val userVipPriceTicketId: Int?,
    val payType: Int,
    val num: Int
)
