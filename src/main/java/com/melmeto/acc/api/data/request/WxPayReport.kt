/*
 * Mutable pair of an optional order ID and an integer result.
 */
package com.melmeto.acc.api.data.request

data class WxPayReport(var orderId: String?, var result: Int)
