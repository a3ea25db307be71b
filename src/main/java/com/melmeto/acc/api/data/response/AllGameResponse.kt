/*
 * Nullable version string with a nullable list of GameInfo entries.
 */
package com.melmeto.acc.api.data.response

import androidx.annotation.Keep

@Keep
data class AllGameResponse(
    val version: String?,
    val gameList: List<GameInfo>?
)
