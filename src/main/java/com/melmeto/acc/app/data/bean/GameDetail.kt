/*
 * Immutable value holding one game's details, style tags, version record, screenshots and related
 * game overviews.
 */
package com.melmeto.acc.app.data.bean

import androidx.annotation.Keep
import com.melmeto.acc.api.data.response.GameVersionDetail
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.db.StyleEntity

@Keep
data class GameDetail(
    val id: Int,
    val packageName: String,
    val name: String,
    val logo: String?,
    val applyType: String?,
    val styles: List<StyleEntity>,
    val version: GameVersionDetail?,
    val image: String?,
    val detailText: String?,
    val screenShort: List<String>,
    val relatedGame: List<GameOverview>,
)
