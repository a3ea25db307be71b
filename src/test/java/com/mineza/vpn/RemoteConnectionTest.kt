package com.mineza.vpn

import clientsdk.PacketProperty
import com.mineza.vpn.server.ConnType
import com.mineza.vpn.server.NetType
import com.mineza.vpn.server.ProtoType
import com.mineza.vpn.server.RemoteConnection
import node.NodeServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.DatagramPacket
import java.net.DatagramSocket

/** The node connection's measurements: RTT replies, lost replies. */
@RunWith(RobolectricTestRunner::class)
class RemoteConnectionTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every test starts with Wi-Fi up and mobile down, matching the NET_TYPE_WIFI the connections
     * are made with.
     */
    @Before
    fun wifiUp() = setNetworks(context, wifi = true, mobile = false)

    private fun testConnection(proto: ProtoType, port: Int) = RemoteConnection(context, ConnType.CONN_TYPE_TEST,
        proto, proto, NetType.NET_TYPE_WIFI, "127.0.0.1", port, "token", "key", "iv")

    private fun RemoteConnection.stop() {
        testEnabled = false
        closeConnection()
    }

    /**
     * Builds an rtt reply for sendResult: proto 13, packetState 1, and optionalData as JSON text
     * whose extra field is itself JSON text holding the node timestamps.
     */
    private fun rttReply(rtt: Int, begin: Long, first: Long, end: Long) = PacketProperty().apply {
        proto = 13
        packetState = 1
        val extra = JSONObject().put("rtt", rtt).put("queryBeginTime", begin).put("firstNodeTime", first)
            .put("endNodeTime", end)
        optionalData = JSONObject().put("rtt", rtt).put("extra", extra.toString()).toString().toByteArray()
    }

    @Test
    fun rttRepliesGiveTheAverageAndTheTwoHopDelays() {
        val connection = RemoteConnection()
        // Two probes are counted as sent, so only two replies go into the measurements.
        connection.rttBeginCount = 2
        connection.sendResult(rttReply(40, 990, 1000, 1030))
        connection.sendResult(rttReply(50, 2000, 2015, 2020))
        // a third reply to two probes sent is a late one and counts for nothing
        connection.sendResult(rttReply(90, 3000, 3001, 3002))
        // The average is (40 + 50) / 2 = 45. The hop delays come from the last counted reply: 2015
        // − 2000 = 15 to the first node and 2020 − 2015 = 5 to the second, not 10 and 30 from the
        // first reply.
        assertEquals(45, connection.avgRtt)
        assertEquals("15", connection.firstHopDelay)
        assertEquals("5", connection.secondHopDelay)
    }

    @Test
    fun theNodeAnswersProbesWithARoundTripTime() {
        NodeServer("token").use { node ->
            val connection = testConnection(ProtoType.PROTO_TYPE_TCP, node.port)
            try {
                awaitTrue { connection.averageRtt > 0 }
                assertTrue(connection.firstHopDelay.toLong() >= 0)
            } finally {
                connection.stop()
            }
        }
    }

    @Test
    fun unansweredProbesRaiseTheLossRateAndReconnect() {
        // This socket is bound but never answers, so every probe reaching it is lost. The 5 s
        // timeout makes receive throw, ending the test, if probes stop coming.
        DatagramSocket(0, LOOPBACK).use { silent ->
            silent.soTimeout = 5000
            val connection = testConnection(ProtoType.PROTO_TYPE_UDP, silent.localPort)
            try {
                val sources = mutableSetOf<Int>()
                var lossSeen = false
                // Probes arriving from a second source port show that the connection opened a new
                // socket after the losses.
                while (sources.size < 2) {
                    val probe = DatagramPacket(ByteArray(512), 512)
                    silent.receive(probe)
                    sources += probe.port
                    // Sampled after every probe rather than once at the end, so a rise seen at any
                    // point counts.
                    lossSeen = lossSeen || connection.lossRate > 0
                }
                assertTrue(lossSeen)
            } finally {
                connection.stop()
            }
        }
    }
}
