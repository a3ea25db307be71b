/*
 * Holds a game's typed name and config, and @Keep stops code shrinking from renaming or removing
 * it.
 */
package com.melmeto.acc.api.data.response

import androidx.annotation.Keep

@Keep
data class GameAuxItem(
    val gameId: Int,
    val type: Int,
    val name: String?,
    val config: String?
)
