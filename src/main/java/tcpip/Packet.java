package tcpip;

import app.net.IpUtils;

/**
 * An IPv4 packet read in place: the header starts at {@code offset} of {@code buffer}.
 */
public class Packet {
    public byte[] buffer;
    public int offset;

    public Packet(byte[] buffer, int offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    /** Header length in bytes (IHL times four). */
    public int getHeaderLength() {
        return (buffer[offset] & 0x0F) * 4;
    }

    /** Total length of the packet, header and payload, in bytes. */
    public int getLength() {
        return IpUtils.readShort(buffer, offset + 2) & 0xFFFF;
    }

    public byte getProtocol() {
        return buffer[offset + 9];
    }

    /** The header checksum as the signed 16-bit value stored. */
    public int getChecksum() {
        return IpUtils.readShort(buffer, offset + 10);
    }

    public void setChecksum(short value) {
        IpUtils.writeShort(buffer, offset + 10, value);
    }

    /** The destination address, dotted. */
    public String getHost() {
        return IpUtils.toIpString(IpUtils.readInt(buffer, offset + 16));
    }
}
