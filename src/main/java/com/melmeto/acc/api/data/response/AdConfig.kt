/*
 * Ad switches held as two integer flags for launch-screen and video ads.
 */
package com.melmeto.acc.api.data.response

data class AdConfig(
    val openScreenAd: Int,
    val videoAd: Int,
)
