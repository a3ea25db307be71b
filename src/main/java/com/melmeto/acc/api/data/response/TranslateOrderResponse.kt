/*
 * Holds one translate order's price choice, actual amount, status code and subscribe time.
 */
package com.melmeto.acc.api.data.response

data class TranslateOrderResponse(
    val orderId: String?,
    val translatePriceId: String?,
    val translatePriceName: String?,
    val actualMoney: Int,
    val orderStatus: Int,
    val subscribeTime: String?
)
