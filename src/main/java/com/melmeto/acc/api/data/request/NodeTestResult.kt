/*
 * Holds one line's test result: client network details, a test token, optional bypass data, and
 * separate TCP and UDP figures.
 */
package com.melmeto.acc.api.data.request

/**
 * Only isBypass is a var, and TCP delay and loss rate arrive as strings.
 */
data class NodeTestResult(
    val lineId: Int,
    val clientIp: String,
    val ipNetworkType: Int,
    val networkType: String,
    val accelerateType: Int,
    val testToken: String,
    val bypassLineId: Int?,
    var isBypass: Boolean?,
    //TCP测试结果
    val tcpIp: String?,
    val tcpPort: Int?,
    val tcpDelay: String?,
    val tcpPacketLossRate: String?,
    //UDP测试结果
    val udpIp: String?,
    val udpPort: Int?,
    val udpDelay: String?,
    val udpPacketLossRate: String?,

)
