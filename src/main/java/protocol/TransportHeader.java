package protocol;

import app.net.IpUtils;

/**
 * The TCP or UDP header at offset of data; both start with the source and destination ports.
 */
public class TransportHeader {
    public final byte[] data;
    public final int offset;

    public TransportHeader(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }

    public short getSourcePort() {
        return IpUtils.readShort(data, offset);
    }
}
