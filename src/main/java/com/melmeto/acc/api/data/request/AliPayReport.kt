package com.melmeto.acc.api.data.request

/**
 * Every field is a nullable var, so any of the four may be absent or reassigned.
 */
data class AliPayReport(
    /**
     * resultStatus 返回结果码，代表订单的最终返回状态
     * result 同步通知结果
     * memo 结果描述信息
     */
    var resultStatus: String?, var result: String?, var memo: String?,                         // 获取当前需要上报的订单Id
    var orderId: String?,
)
