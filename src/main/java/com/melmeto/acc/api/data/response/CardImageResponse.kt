/*
 * Pairs a gameId with a resUrl, which may be null.
 */
package com.melmeto.acc.api.data.response

data class CardImageResponse(
    val gameId: Int,
    val resUrl: String?
)
