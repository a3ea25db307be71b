package com.mineza.vpn;

import java.nio.ByteBuffer;

import app.net.IpUtils;
import tcpip.TransportPacket;

/**
 * One IPv4 packet read from the VPN interface; backingBuffer's array holds the packet alone, from
 * index 0.
 */
public class Packet {
    public static final int IP_HEADER = 20;
    public static final int UDP_HEADER = 8;

    public ByteBuffer backingBuffer;

    public Packet(ByteBuffer backingBuffer) {
        this.backingBuffer = backingBuffer;
    }

    /** A view of the same bytes, so updateUDPBuffer leaves this packet as it is. */
    public Packet duplicated() {
        return new Packet(backingBuffer.duplicate());
    }

    /**
     * Turns buffer, whose payload of payloadSize bytes starts at byte 28, into the UDP reply to this
     * packet: addresses and ports swapped, lengths and checksums set. The packet then reads buffer.
     */
    public void updateUDPBuffer(ByteBuffer buffer, int payloadSize) {
        byte[] request = backingBuffer.array();
        int requestHeader = (request[0] & 0x0F) * 4;
        byte[] reply = buffer.array();
        int length = IP_HEADER + UDP_HEADER + payloadSize;
        reply[0] = 0x45;
        reply[1] = 0;
        IpUtils.writeShort(reply, 2, (short) length);
        IpUtils.writeInt(reply, 4, 0);
        reply[8] = 64;
        reply[9] = 17;
        IpUtils.writeInt(reply, 12, IpUtils.readInt(request, 16));
        IpUtils.writeInt(reply, 16, IpUtils.readInt(request, 12));
        IpUtils.writeShort(reply, IP_HEADER, IpUtils.readShort(request, requestHeader + 2));
        IpUtils.writeShort(reply, IP_HEADER + 2, IpUtils.readShort(request, requestHeader));
        IpUtils.writeShort(reply, IP_HEADER + 4, (short) (UDP_HEADER + payloadSize));
        tcpip.Packet ip = new tcpip.Packet(reply, 0);
        // sets the IP header's checksum and the UDP one over its pseudo-header
        IpUtils.verifyTransportChecksum(ip, new TransportPacket(ip));
        backingBuffer = buffer;
    }
}
