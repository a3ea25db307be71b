/*
 * Serializes an ICMP echo message: an 8-byte header of type, zero code, checksum, identifier and
 * sequence, followed by the payload. All packets share one sequence counter.
 */
package net.galtator;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class IcmpPacket {

    public static AtomicInteger sequenceCounter = new AtomicInteger(0);
    public final byte type;
    public final byte[] payload;
    public short identifier;
    public short sequence = 3515;
    public boolean autoSequence = true;

    public IcmpPacket(byte type, byte[] payload) {
        this.type = type;
        if (payload == null) {
            this.payload = new byte[0];
        } else if (payload.length <= 65507) {
            this.payload = payload;
        } else {
            throw new IllegalArgumentException("Payload limited to 65507");
        }
    }

    /**
     * Computes the one's-complement sum of big-endian 16-bit words. The first loop adds
     * even-indexed bytes as high bytes and the second adds odd-indexed bytes as low bytes, folding
     * carries. An odd trailing byte acts as a zero-padded word.
     */
    public static short checksum(byte[] data, int i) {
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3 += 2) {
            int i4 = i2 + ((data[i3] & 255) << 8);
            i2 = (65535 & i4) + (i4 >> 16);
        }
        for (int i5 = 1; i5 < i; i5 += 2) {
            int i6 = i2 + (data[i5] & 255);
            i2 = (i6 >> 16) + (i6 & 65535);
        }
        int i7 = (i2 & 65535) + (i2 >> 16);
        return (short) (i7 ^ 65535);
    }

    public ByteBuffer toBuffer() {
        if (autoSequence) {
            // The cast keeps the low 16 bits, so a counter value of 32768 becomes -32768.
            sequence = (short) sequenceCounter.getAndIncrement();
        }
        int length = this.payload.length + 8;
        byte[] data = new byte[length];
        ByteBuffer wrap = ByteBuffer.wrap(data);
        wrap.put(this.type);
        wrap.put((byte) 0);
        int position = wrap.position();
        ((Buffer) wrap).position(position + 2);
        wrap.putShort(this.identifier);
        wrap.putShort(this.sequence);
        wrap.put(this.payload);
        wrap.putShort(position, checksum(data, length));
        ((Buffer) wrap).flip();
        return wrap;
    }
}
