/*
 * Holds one node's response settings and resolves its first address into an InetAddress.
 */
package com.melmeto.acc.api.data.response

import java.net.InetAddress

data class TestNode(
    val lineId: Int,
    val token: String?,
    val key: String?,
    val iv: String?,
    val firstIp: String?,
    val firstPort: Int,
    val maxConcurrent: Int,
    val lineType: Int,
    val bypassLineId: Int?,
    val bypassAddress: List<String>?,
    val tcpLimitDelay1: Int?,
    val tcpLimitDelay2: Int?
) {
    /**
     * Resolved on every read; getByName may block on a DNS lookup or throw UnknownHostException.
     */
    val ipAddress: InetAddress
        get() = InetAddress.getByName(firstIp.toString())

}
