/*
 * Holds update data for one game: its version code and a force-update flag typed as Int rather
 * than Boolean.
 */
package com.melmeto.acc.api.data.response

data class GameUpdateResponse(
    val gameId: Int,
    val versionCode: Int,
    val forceUpdate: Int
)
