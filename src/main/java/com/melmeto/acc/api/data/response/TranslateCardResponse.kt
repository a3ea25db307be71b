package com.melmeto.acc.api.data.response

/** 翻译卡数据类 */
data class TranslateCardResponse(
    val id: Int,
    val name: String?,
    val desc: String?,
    val actualMoney: Int,
    val times: Int,
    val actionImageUrl: String?
)
