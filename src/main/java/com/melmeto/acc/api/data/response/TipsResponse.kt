/*
 * Pairs tip text with a status; any nonzero status means show.
 */
package com.melmeto.acc.api.data.response

data class TipsResponse(
    val tips: String?,
    val status: Int
) {
    val shouldShowTips: Boolean
        get() = status != 0
}
