/*
 * Carries an order id plus optional AliOrderResponse and WxOrderResponse payloads, all nullable.
 */
package com.melmeto.acc.api.data.response

data class PayOrderResponse(
    val orderId: String?,
    val ali: AliOrderResponse?,
    val wx: WxOrderResponse?,
)
