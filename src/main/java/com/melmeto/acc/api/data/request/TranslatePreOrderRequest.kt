/*
 * Holds user ID, translate price ID, payment type and num, all integers.
 */
package com.melmeto.acc.api.data.request

data class TranslatePreOrderRequest(
    val userId: Int,
    val translatePriceId: Int,
    val payType: Int,
    val num: Int
)
