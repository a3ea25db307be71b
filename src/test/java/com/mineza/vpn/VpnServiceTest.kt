/*
 * End-to-end tests of WuVpnService on the host. Packets are appended to a FakeTun file that the
 * shadowed builder hands the service, a local NodeServer plays the node, and loopback echo servers
 * play the game's targets. setUp points the service's static node addresses and credentials at the
 * NodeServer, and startVpn starts the service. A test then either sends a SYN and connects to the
 * proxy port the service redirects it to, or sends a UDP datagram and reads the reply packet the
 * service writes back. tearDown destroys the service before closing the node, and clears
 * ignoredHosts so no setting carries into the next test.
 */
package com.mineza.vpn

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.net.SharedState
import app.net.VpnManager
import com.mineza.vpn.server.DualProtoConnection
import com.mineza.vpn.service.WuVpnService
import node.NodeServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import traffic.TrafficCounter
import java.net.InetSocketAddress
import java.net.Socket

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTunBuilder::class, ShadowUdpProtectingVpnService::class])
class VpnServiceTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own node on its own port.
     */
    private val node = NodeServer("session-token")
    private val tun = FakeTun()
    private lateinit var controller: ServiceController<WuVpnService>

    @Before
    fun setUp() {
        setNetworks(RuntimeEnvironment.getApplication(), wifi = true, mobile = false)
        ShadowTunBuilder.tun = tun
        WuVpnService.tcpIp = "127.0.0.1"
        WuVpnService.tcpPort = node.port
        WuVpnService.udpIp = "127.0.0.1"
        WuVpnService.udpPort = node.port
        // The node was built with this token. aRefusedTokenStopsTheVpnWithItsMessage replaces it
        // with one the node does not accept.
        WuVpnService.configParam = "session-token"
        WuVpnService.configType = "key"
        WuVpnService.configToken = "iv"
    }

    @After
    fun tearDown() {
        // controller is lateinit and is set only by startVpn, which every test here calls before
        // tearDown runs.
        controller.destroy()
        node.close()
        TrafficCounter.ignoredHosts.clear()
    }

    private fun startVpn(): WuVpnService {
        // startCommand(0, 1) means no flags and start id 1.
        controller = Robolectric.buildService(WuVpnService::class.java).create().startCommand(0, 1)
        return controller.get()
    }

    /** The game's connection as the VPN hands it to the proxy: the SYN goes in, the proxy gets it. */
    private fun connectThroughVpn(service: WuVpnService, target: Int): Socket {
        // Bound first so the SYN can carry this socket's real local port, which is the port it
        // later connects to the proxy from.
        val app = Socket().apply { bind(InetSocketAddress(LOOPBACK, 0)); soTimeout = 5000 }
        tun.send(tcpSyn(app.localPort, "127.0.0.1", target))
        val redirected = tun.await { it[9] == 6.toByte() && address(it, 16) == APP }
        assertEquals("127.0.0.1", address(redirected, 12))
        // The port is read signed, and masking with 0xFFFF restores the unsigned value; for
        // example, -25536 becomes 40000.
        assertEquals(service.proxyServer.port.toInt() and 0xFFFF, u16(redirected, 22))
        app.connect(InetSocketAddress(LOOPBACK, service.proxyServer.port.toInt() and 0xFFFF))
        return app
    }

    private fun echoOf(app: Socket, text: String): String {
        app.getOutputStream().write(text.toByteArray())
        val reply = ByteArray(text.length)
        var read = 0
        // read may return fewer bytes than asked for, so it loops until the whole echo is in.
        while (read < reply.size) read += app.getInputStream().read(reply, read, reply.size - read)
        return String(reply)
    }

    @Test
    fun tcpGoesThroughTheNodeToTheTarget() {
        val echo = tcpEcho()
        val service = startVpn()
        awaitTrue { WuVpnService.getRemoteConnection("127.0.0.1")?.isConnectReady == true }
        connectThroughVpn(service, echo.localPort).use { assertEquals("hello node", echoOf(it, "hello node")) }
        echo.close()
    }

    @Test
    fun tcpToAHostLeftOutGoesDirectly() {
        val echo = tcpEcho()
        TrafficCounter.ignoredHosts.add("127.0.0.1")
        node.close()
        val service = startVpn()
        connectThroughVpn(service, echo.localPort).use { assertEquals("hello direct", echoOf(it, "hello direct")) }
        echo.close()
    }

    @Test
    fun udpReplyComesBackAsAnIpPacketWithRightChecksums() {
        val echo = udpEcho()
        val service = startVpn()
        // The datagram is sent only once the TCP half of the Wi-Fi DualProtoConnection is ready.
        awaitTrue { (service.udpWifiConnection as DualProtoConnection).tcpConnection.isConnectReady }
        tun.send(udpPacket(40000, "127.0.0.1", echo.localPort, "ping".toByteArray()))
        // The reply is UDP (protocol 17) to the VPN's address, from the echo's port to source port
        // 40000. Its payload starts after 20 IP and 8 UDP bytes, at offset 28.
        val reply = tun.await { it[9] == 17.toByte() && address(it, 16) == APP }
        assertEquals("127.0.0.1", address(reply, 12))
        assertEquals(echo.localPort, u16(reply, 20))
        assertEquals(40000, u16(reply, 22))
        assertEquals("ping", String(reply, 28, reply.size - 28))
        // A correct IPv4 header checksum makes the 20 header bytes sum to 0xFFFF.
        assertEquals(0xFFFF, onesSum(reply.copyOfRange(0, 20)))
        // UDP pseudo-header: the addresses (bytes 12–19), a zero byte, protocol 17, and the UDP
        // length from bytes 24–25. Summed with the whole UDP segment, it gives 0xFFFF when the
        // checksum is correct.
        val pseudo = reply.copyOfRange(12, 20) + byteArrayOf(0, 17) + reply.copyOfRange(24, 26)
        assertEquals(0xFFFF, onesSum(pseudo, reply.copyOfRange(20, reply.size)))
        echo.close()
    }

    @Test
    fun aRefusedTokenStopsTheVpnWithItsMessage() {
        WuVpnService.configParam = "expired-token"
        startVpn()
        // After the node refuses the token, the service stops by itself. The test waits for both
        // the running flag to clear and the proxy to be gone.
        awaitTrue { !WuVpnService.running && VpnManager.vpnService?.proxyServer == null }
        assertEquals("expired-token", SharedState.lastMessage)
        // The stop toast is posted on the main looper, so the looper is idled before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("服务已停止,请重新加速", ShadowToast.getTextOfLatestToast())
        assertFalse(WuVpnService.running)
    }
}
