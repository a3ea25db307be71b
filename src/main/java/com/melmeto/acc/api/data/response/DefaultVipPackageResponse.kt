/*
 * Pairs a vipId with vipIdDiscount, both plain ints with no checks.
 */
package com.melmeto.acc.api.data.response

data class DefaultVipPackageResponse(
    val vipId: Int,
    val vipIdDiscount: Int
)
