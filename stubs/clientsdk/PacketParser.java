// Stand-in for the clientsdk binding's parser (see Clientsdk.java). It frames packets and reads
// them back from a stream or from datagrams. A frame, all numbers big-endian:
//   u32 len (whole frame), u16 headerLen (bytes before the payload), u8 version, u8 proto,
//   u16 destPort, u16 packetState, u16 oppositeSign, u32 tunnelSign, u16 controlInfo,
//   u32 oppositeConnTimeout, u8 + token, u8 + destAddress (UTF-8), u16 + optionalData, payload.
// proto: 1 TCP data or connect, 2 UDP data, 12 close, 13 RTT probe, 14..17 write-queue levels.
// packetState: 0 request, 1 ok, 2 remote end of stream, 4 token refused, 8 connect failed.
package clientsdk;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class PacketParser {
    static final int FIXED_HEADER = 24;
    static final int MAX_FRAME = 1 << 20;

    private final Callback callback;
    private byte[] token = new byte[0];
    private byte[] pending = new byte[0];

    PacketParser(Callback callback) {
        this.callback = callback;
    }

    /**
     * The token goes into every frame made here; the node refuses frames whose token it does not
     * know. key and iv are the binding's cipher settings: frames here travel unciphered.
     */
    public void config(String token, String key, String iv) {
        this.token = token == null ? new byte[0] : token.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] createPacket(PacketProperty property) {
        byte[] ownToken = property.getToken() != null ? property.getToken() : token;
        byte[] address = property.getDestAddress() == null ? new byte[0]
                : property.getDestAddress().getBytes(StandardCharsets.UTF_8);
        byte[] optional = property.getOptionalData() == null ? new byte[0] : property.getOptionalData();
        byte[] payload = property.getPayload() == null ? new byte[0] : property.getPayload();
        int headerLen = FIXED_HEADER + 1 + ownToken.length + 1 + address.length + 2 + optional.length;
        ByteBuffer frame = ByteBuffer.allocate(headerLen + payload.length);
        frame.putInt(headerLen + payload.length);
        frame.putShort((short) headerLen);
        frame.put((byte) property.getVersion());
        frame.put((byte) property.getProto());
        frame.putShort((short) property.getDestPort());
        frame.putShort((short) property.getPacketState());
        frame.putShort((short) property.getOppositeSign());
        frame.putInt((int) property.getTunnelSign());
        frame.putShort((short) property.getControlInfo());
        frame.putInt((int) property.getOppositeConnTimeout());
        frame.put((byte) ownToken.length).put(ownToken);
        frame.put((byte) address.length).put(address);
        frame.putShort((short) optional.length).put(optional);
        frame.put(payload);
        return frame.array();
    }

    /** An RTT probe to the node; its optional data carries the send time the reply is timed by. */
    public byte[] createSpeedRTTPacket(String nodeUUID) {
        PacketProperty probe = new PacketProperty();
        probe.setVersion(1);
        probe.setProto(13);
        probe.setDestAddress(nodeUUID);
        probe.setOptionalData(("{\"queryBeginTime\":" + System.currentTimeMillis() + "}")
                .getBytes(StandardCharsets.UTF_8));
        return createPacket(probe);
    }

    /**
     * Takes what a stream or a datagram delivered: a frame may come in pieces or several at once,
     * and each complete one goes to the callback. Bytes that cannot start a frame are dropped.
     */
    public synchronized void parserPacket(byte[] packet) {
        byte[] data = Arrays.copyOf(pending, pending.length + packet.length);
        System.arraycopy(packet, 0, data, pending.length, packet.length);
        int pos = 0;
        while (data.length - pos >= 4) {
            int len = ByteBuffer.wrap(data, pos, 4).getInt();
            if (len < FIXED_HEADER + 4 || len > MAX_FRAME) {
                pos = data.length;
                break;
            }
            if (data.length - pos < len) {
                break;
            }
            PacketProperty property = decode(ByteBuffer.wrap(data, pos, len));
            pos += len;
            if (property != null) {
                callback.sendResult(property);
            }
        }
        pending = Arrays.copyOfRange(data, pos, data.length);
    }

    private static PacketProperty decode(ByteBuffer frame) {
        try {
            int start = frame.position();
            PacketProperty property = new PacketProperty();
            property.setLen(frame.getInt());
            property.setHeaderLen(frame.getShort() & 0xFFFF);
            property.setVersion(frame.get() & 0xFF);
            property.setProto(frame.get() & 0xFF);
            property.setDestPort(frame.getShort() & 0xFFFF);
            property.setPacketState(frame.getShort() & 0xFFFF);
            property.setOppositeSign(frame.getShort() & 0xFFFF);
            property.setTunnelSign(frame.getInt() & 0xFFFFFFFFL);
            property.setControlInfo(frame.getShort() & 0xFFFF);
            property.setOppositeConnTimeout(frame.getInt() & 0xFFFFFFFFL);
            property.setToken(take(frame, frame.get() & 0xFF));
            property.setDestAddress(new String(take(frame, frame.get() & 0xFF), StandardCharsets.UTF_8));
            property.setOptionalData(take(frame, frame.getShort() & 0xFFFF));
            frame.position(start + (int) property.getHeaderLen());
            property.setPayload(take(frame, (int) property.getLen() - (int) property.getHeaderLen()));
            if (property.getProto() == 13 && property.getPacketState() == 1) {
                timeRttReply(property);
            }
            return property;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] take(ByteBuffer frame, int length) {
        byte[] bytes = new byte[length];
        frame.get(bytes);
        return bytes;
    }

    /**
     * The node's reply holds the probe's send time and its own times in "extra"; the round trip is
     * timed here, on arrival, in whole milliseconds (a faster one counts as 1).
     */
    private static void timeRttReply(PacketProperty property) {
        try {
            JSONObject reply = new JSONObject(new String(property.getOptionalData(), StandardCharsets.UTF_8));
            JSONObject extra = new JSONObject(reply.getString("extra"));
            long rtt = Math.max(1, System.currentTimeMillis() - extra.getLong("queryBeginTime"));
            extra.put("rtt", rtt);
            reply.put("rtt", rtt);
            reply.put("extra", extra.toString());
            property.setOptionalData(reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            // not a timed reply: handed on as it came
        }
    }
}
