package com.melmeto.acc.app.data.repositories

import android.net.Network

/**
 * One network a node is speed-tested over: the network (null for the default one), the name its
 * results are reported under, and the address, host and port the test binds and reaches it by.
 */
data class NetworkIpInfo(
    val network: Network?,
    val name: String,
    val address: String?,
    val host: String?,
    val port: Int
)
