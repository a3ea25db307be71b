/*
 * Node query result carrying grouped and bypass test nodes, client network data, delay limits and
 * account status.
 */
package com.melmeto.acc.api.data.response

/**
 * 节点查询返回
 */
data class NodeQueryResponse(
    // 加速节点列表，二维数组
    val linePo: List<List<TestNode>>?,

    // 可用的中转节点
    val bypassLinePo: List<TestNode>?,

    // 客户端IP
    val clientIp: String?,

    // 网络类型
    val ipNetworkType: Int,

    // ping token
    val testToken: String?,

    val tcpLimitDelay: Int,

    val udpLimitDelay: Int,

    // 是否是VIP
    val vip: Boolean,

    // 免费加速剩余次数
    val freeAcc: Int,

    val msg: String?
) {

    fun canFreeAcceleration(): Boolean {
        return freeAcc > 0
    }

    /**
     * True only when vip is false and msg is non-null; a VIP never gets it.
     */
    fun showDialog(): Boolean {
        return !vip && msg != null
    }
}
