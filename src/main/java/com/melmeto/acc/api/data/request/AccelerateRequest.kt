/*
 * Bundles per-node test results for the main line and optional bypass lines with the chosen line
 * ids, tokens and identifiers.
 */
package com.melmeto.acc.api.data.request

/**
 * Bypass fields may be null; accState defaults to 2 unless set.
 */
data class AccelerateRequest(
    val lineTest: List<NodeTestResult>,
    val bypassLineTest: List<NodeTestResult>?,
    val optimalLineId: Int,                             //优质线路
    val bypassOptimalLineId: List<Int>?,
    val testToken: String,                              //testToken
    val userId: Int,                                    //userId
    val marketChannel: String,
    val gameId: Int,
    val regionId: Int,
    val wait: Boolean,
    val accNumber: Int,
    val accToken: String,
    val accState: Int = 2,
)
