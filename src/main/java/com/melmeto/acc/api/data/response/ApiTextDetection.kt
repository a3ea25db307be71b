/*
 * Pairs non-null text with rect, given as nested lists of integers.
 */
package com.melmeto.acc.api.data.response

data class ApiTextDetection(
    val text: String,
    val rect: List<List<Int>>
)
