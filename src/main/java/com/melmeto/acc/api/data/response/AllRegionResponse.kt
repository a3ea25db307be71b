/*
 * Wraps a nullable list of RegionInfo, so callers must handle null.
 */
package com.melmeto.acc.api.data.response

data class AllRegionResponse(
    val list: List<RegionInfo>?
)
