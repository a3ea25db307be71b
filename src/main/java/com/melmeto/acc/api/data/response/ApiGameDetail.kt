/*
 * Groups image, text, detail images, version detail and the relatedGame integers, all nullable.
 */
package com.melmeto.acc.api.data.response

import androidx.annotation.Keep

@Keep
data class ApiGameDetail(
    val gameImage: String?,
    val gameTxt: String?,
    val gameDetailsImageList: List<String>?,
    val gameDetails: GameVersionDetail?,
    val relatedGame: List<Int>?
)
