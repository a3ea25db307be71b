package com.melmeto.acc.api.data.response

/**
 * The String and payType fields are nullable and need null checks; the Int prices and durations
 * are never null.
 */
data class VipCardResponse(
    /**
     * 主键
     */
    val id: Int,
    /**
     * 所属VIP
     */
    val vipId: Int,
    /**
     * 充值名称
     */
    val name: String?,
    /**
     * 充值描述
     */
    val desc: String?,
    /**
     * 默认价格
     */
    val money: Int,
    /**
     * 实际价格
     */
    val actualMoney: Int,
    /**
     * 时长 单位秒
     */
    val seconds: Int,
    /**
     * 加速时长
     */
    val addSeconds: Int,
    /**
     * 活动图片
     */
    val actionImageUrl: String?,
    /**
     * 活动信息
     */
    val actionMsg: String?,
    /**
     * 活动位置
     */
    val actionLocation: String?,
    /**
     * 支付方式
     */
    val payType: List<Int>?,
    /**
     * 协议价格
     */
    val agreementMoney: Int

)
