package com.melmeto.acc.app.data.point

/**
 * 文件名: [com.melmeto.acc.app.data.point.AlipayPoint]
 *
 * 描述: 支付宝相关信息
 **/
data class AlipayPoint(
    val msg: String
)
