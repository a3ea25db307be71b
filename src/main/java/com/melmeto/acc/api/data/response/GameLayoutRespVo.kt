package com.melmeto.acc.api.data.response

import androidx.annotation.Keep

/**
 * 获取游戏排版数据集
 * @param apiVersion 排版版本号
 * @param searchContent 排版搜索数组
 */
@Keep
data class GameLayoutRespVo(
    val apiVersion: String?,
    val searchContent:MutableList<String>?
)
