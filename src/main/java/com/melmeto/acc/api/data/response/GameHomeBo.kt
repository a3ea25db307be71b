package com.melmeto.acc.api.data.response

import androidx.annotation.Keep

/**
 * 获取游戏内容数据集的迷你版介绍
 * @param key  cdn 密钥
 * @param cdnURL  app game cdn 前缀
 */
@Keep
data class GameHomeBo(
    val key:String?,
    val cdnURL:String?,
)
