/*
 * Wraps one nullable order string so it can pass as an SdkOrder.
 */
package com.melmeto.acc.api.data.response

data class AliOrderResponse(
    val orderInfo: String?
) : SdkOrder
