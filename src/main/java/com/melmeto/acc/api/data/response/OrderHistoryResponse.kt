/*
 * One past order: ids, a subscription time string, and int codes for payment, plan, amount and
 * status.
 */
package com.melmeto.acc.api.data.response

data class OrderHistoryResponse(
    val id: Int,
    val orderId: String?,
    val subscribeTime: String?,

    // 支付方式
    val payType: Int,

    // vip套餐类型
    val vipPriceId: Int,

    // 支付金额
    val actualMoney: Int,

    // 订单状态
    val orderStatus: Int
)
