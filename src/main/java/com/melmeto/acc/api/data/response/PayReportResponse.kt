/*
 * Pairs a non-null display flag with an integer countdown value.
 */
package com.melmeto.acc.api.data.response

data class PayReportResponse(
    val isDisplay: Boolean,
    val countdown: Int
)
