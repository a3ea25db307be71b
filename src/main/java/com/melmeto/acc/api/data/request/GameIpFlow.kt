/*
 * Reports an Int flow for one address, tied to an accToken and gameId.
 */
package com.melmeto.acc.api.data.request

data class GameIpFlow(
    val accToken: String,
    val gameId: Int,
    val address: String,
    val flow: Int,
)
