/*
 * Holds a single integer payment type and nothing else.
 */
package com.melmeto.acc.api.data.request

data class PayRequest(
    val payType: Int
)
