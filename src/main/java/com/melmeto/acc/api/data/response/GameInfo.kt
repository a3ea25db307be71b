package com.melmeto.acc.api.data.response

import androidx.annotation.Keep

/**
 * 游戏详情信息
 * @param gameId 游戏ID
 * @param name 游戏名称
 * @param packageName 游戏包名
 * @param iconUrl 游戏图标URL
 * @param applyType 申请类型
 * @param regions 节点id 高级区域
 */
@Keep
data class GameInfo (

    val gameId: Int,
    val name: String?,
    val packageName: String?,
    val iconUrl: String?,
    val applyType: String?,

    val regions:List<Int>?,
    val styles:List<Int>?
)
