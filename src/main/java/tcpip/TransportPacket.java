package tcpip;

import app.net.IpUtils;

/**
 * The TCP or UDP header that follows an IPv4 header, read in place; its checksum field sits at
 * byte 16 (TCP) or 6 (UDP) of it.
 */
public class TransportPacket {
    public byte[] buffer;
    public int offset;
    private final int checksumOffset;

    public TransportPacket(Packet ip) {
        buffer = ip.buffer;
        offset = ip.offset + ip.getHeaderLength();
        checksumOffset = ip.getProtocol() == 6 ? 16 : 6;
    }

    /** The checksum as the signed 16-bit value stored. */
    public int getChecksum() {
        return IpUtils.readShort(buffer, offset + checksumOffset);
    }

    public void setChecksum(short value) {
        IpUtils.writeShort(buffer, offset + checksumOffset, value);
    }
}
