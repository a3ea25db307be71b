/*
 * Groups a server id, home data and a layout that stays reassignable.
 */
package com.melmeto.acc.api.data.response

import androidx.annotation.Keep

@Keep
data class HomeBean(
    val serverId: String?,
    val gameHomeBo: GameHomeBo?,
    var gameLayoutRespVo: GameLayoutRespVo?
)
