package com.mineza.vpn

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowVpnService
import java.io.File
import java.io.FileOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import kotlin.concurrent.thread

/**
 * The host has no TUN device: establish() hands the service a file in its place. The service reads
 * and writes it through one descriptor, so it reads what the test appends and never its own
 * writes, which land after the packet it read. Nor has it the package service that checks the
 * game's package when the VPN is limited to it, so that limit is taken as given.
 */
@Implements(VpnService.Builder::class)
class ShadowTunBuilder {
    @RealObject
    private lateinit var builder: VpnService.Builder

    @Implementation
    protected fun establish(): ParcelFileDescriptor =
        ParcelFileDescriptor.open(tun!!.file, ParcelFileDescriptor.MODE_READ_WRITE)

    @Implementation
    protected fun addAllowedApplication(packageName: String): VpnService.Builder = builder

    companion object {
        var tun: FakeTun? = null
    }
}

/**
 * VpnService.protect(DatagramSocket) reads the socket's descriptor through an Android-only method
 * the JVM's DatagramSocket lacks; the host routes nothing through the VPN, so there is nothing to
 * protect the socket from.
 */
@Implements(VpnService::class)
class ShadowUdpProtectingVpnService : ShadowVpnService() {
    @Implementation
    protected fun protect(socket: DatagramSocket): Boolean = true
}

class FakeTun {
    val file: File = File.createTempFile("tun", ".bin").apply { deleteOnExit() }

    fun send(packet: ByteArray) = FileOutputStream(file, true).use { it.write(packet) }

    /** The first IPv4 packet in the file that matches, within 5 s. */
    fun await(match: (ByteArray) -> Boolean): ByteArray {
        var found: ByteArray? = null
        awaitTrue { found = packets().firstOrNull(match); found != null }
        return found!!
    }

    private fun packets(): List<ByteArray> {
        val bytes = file.readBytes()
        val packets = mutableListOf<ByteArray>()
        var offset = 0
        while (offset + 4 <= bytes.size) {
            val length = u16(bytes, offset + 2)
            if (length < 20 || offset + length > bytes.size) break
            packets += bytes.copyOfRange(offset, offset + length)
            offset += length
        }
        return packets
    }
}

const val APP = "10.8.0.2"
val LOOPBACK: InetAddress = InetAddress.getByName("127.0.0.1")

fun awaitTrue(timeoutMs: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

fun u16(bytes: ByteArray, offset: Int) = ((bytes[offset].toInt() and 0xFF) shl 8) or (bytes[offset + 1].toInt() and 0xFF)

fun address(bytes: ByteArray, offset: Int) = InetAddress.getByAddress(bytes.copyOfRange(offset, offset + 4)).hostAddress

/** Ones' complement sum; a header or segment with a right checksum sums to 0xFFFF. */
fun onesSum(vararg parts: ByteArray): Int {
    var sum = 0L
    for (part in parts) {
        for (i in part.indices step 2) {
            sum += ((part[i].toInt() and 0xFF) shl 8) + if (i + 1 < part.size) part[i + 1].toInt() and 0xFF else 0
        }
    }
    while (sum shr 16 != 0L) sum = (sum and 0xFFFF) + (sum shr 16)
    return sum.toInt()
}

/** An IPv4 packet from the game (the VPN's address) to dst; checksums are left 0. */
fun ipPacket(protocol: Int, dst: String, transport: ByteArray): ByteArray =
    ByteBuffer.allocate(20 + transport.size).apply {
        put(0x45.toByte()).put(0).putShort((20 + transport.size).toShort()).putInt(0)
        put(64).put(protocol.toByte()).putShort(0)
        put(InetAddress.getByName(APP).address).put(InetAddress.getByName(dst).address)
        put(transport)
    }.array()

fun tcpSyn(srcPort: Int, dst: String, dstPort: Int): ByteArray = ipPacket(6, dst,
    ByteBuffer.allocate(20).putShort(srcPort.toShort()).putShort(dstPort.toShort()).putInt(1).putInt(0)
        .put(0x50).put(0x02).putShort(65535.toShort()).putInt(0).array())

fun udpPacket(srcPort: Int, dst: String, dstPort: Int, payload: ByteArray): ByteArray = ipPacket(17, dst,
    ByteBuffer.allocate(8 + payload.size).putShort(srcPort.toShort()).putShort(dstPort.toShort())
        .putShort((8 + payload.size).toShort()).putShort(0).put(payload).array())

fun setNetworks(context: Context, wifi: Boolean, mobile: Boolean) {
    val manager = shadowOf(context.getSystemService(ConnectivityManager::class.java))
    for ((type, up) in listOf(ConnectivityManager.TYPE_WIFI to wifi, ConnectivityManager.TYPE_MOBILE to mobile)) {
        manager.setNetworkInfo(type, ShadowNetworkInfo.newInstance(
            if (up) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
            type, 0, true, if (up) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED))
    }
}

/** A loopback TCP server echoing every connection. */
fun tcpEcho(): ServerSocket = ServerSocket(0, 50, LOOPBACK).also { server ->
    thread(isDaemon = true) {
        while (!server.isClosed) {
            val client = runCatching { server.accept() }.getOrNull() ?: break
            thread(isDaemon = true) { client.use { it.getInputStream().copyTo(it.getOutputStream(), 64) } }
        }
    }
}

/** A loopback UDP server sending every datagram back. */
fun udpEcho(): DatagramSocket = DatagramSocket(0, LOOPBACK).also { socket ->
    thread(isDaemon = true) {
        val buffer = ByteArray(2048)
        while (!socket.isClosed) {
            val datagram = DatagramPacket(buffer, buffer.size)
            runCatching { socket.receive(datagram); socket.send(datagram) }
        }
    }
}
