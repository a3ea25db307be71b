package com.melmeto.acc.api.data.response

import androidx.annotation.Keep

/**
* 游戏详情信息
*/
@Keep
data class GameVersionDetail (
    val apkVersion:String?,
    val apkSize:String?,
    val apkUpdateTime:String?,
    val developers:String?,
    val systemDescription:String?
)
