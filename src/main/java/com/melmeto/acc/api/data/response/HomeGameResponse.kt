/*
 * Pairs a version number with a nullable list of home sections.
 */
package com.melmeto.acc.api.data.response

data class HomeGameResponse(
    val version: Int,
    val gameHomeSelectedPos: List<HomeGame>?
)
