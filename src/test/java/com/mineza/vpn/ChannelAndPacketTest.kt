/*
 * Checks two things under Robolectric: that a TCP RemoteChannel that was half-closed with
 * closeWrite still shuts its socket on close, and that an IcmpPacket puts its identifier and
 * sequence big-endian at bytes 4 and 6.
 */
package com.mineza.vpn

import com.mineza.vpn.server.ProtoType
import com.mineza.vpn.server.RemoteChannel
import net.galtator.IcmpPacket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ChannelAndPacketTest {

    @Test
    fun closeAfterAHalfCloseStillClosesTheSocket() {
        ServerSocket(0, 50, LOOPBACK).use { server ->
            val channel = RemoteChannel.open(ProtoType.PROTO_TYPE_TCP)
            channel.connect(InetSocketAddress(LOOPBACK, server.localPort))
            server.accept().use { peer ->
                channel.closeWrite()
                // The peer reading -1, end of stream, shows that closeWrite sent the FIN while the
                // socket stayed open, so close must still release it.
                assertEquals(-1, peer.getInputStream().read())
                channel.close()
                assertTrue(channel.tcpSocket().isClosed)
            }
        }
    }

    @Test
    fun echoRequestHoldsIdentifierThenSequence() {
        val packet = IcmpPacket(8, ByteArray(4)).apply {
            identifier = 0x1234
            // With autoSequence off, the test expects exactly the 7 set below at bytes 6–7.
            autoSequence = false
            sequence = 7
        }
        val bytes = ByteArray(12).also { packet.toBuffer().get(it) }
        assertEquals(0x1234, u16(bytes, 4))
        assertEquals(7, u16(bytes, 6))
    }
}
