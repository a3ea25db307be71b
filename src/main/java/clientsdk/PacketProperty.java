/*
 * Java handle for a native packet description whose fields (header length, version, protocol,
 * destination, token, payload and so on) are read and written through native getter and setter
 * pairs. Construction either adopts a given reference number or creates a new native object, and
 * Seq tracks the wrapper so the native side is kept referenced. equals, hashCode and toString read
 * every field through those getters, so each of them crosses into native code at least once per
 * field.
 */
package clientsdk;

import go.Seq;

import java.util.Arrays;

public final class PacketProperty implements Seq.Proxy {
    static {
        Clientsdk.touch();
    }

    private final int refnum;

    /**
     * Records one more reference through Seq before handing the number out.
     */
    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps an object that already exists on the native side under refnum; tracking it ties that
     * object's lifetime to this wrapper.
     */
    public PacketProperty(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Gets a new reference number from __New() first, so refnum is set before trackGoRef registers
     * it.
     */
    public PacketProperty() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public final native long getHeaderLen();

    public final native void setHeaderLen(long headerLen);

    public final native long getVersion();

    public final native void setVersion(long version);

    public final native long getLen();

    public final native void setLen(long len);

    public final native long getProto();

    public final native void setProto(long proto);

    public final native long getDestPort();

    public final native void setDestPort(long destport);

    public final native long getPacketState();

    public final native void setPacketState(long packetsign);

    public final native long getOppositeSign();

    public final native void setOppositeSign(long oppositesign);

    public final native long getTunnelSign();

    public final native void setTunnelSign(long tunnelsign);

    public final native long getControlInfo();

    public final native void setControlInfo(long controlinfo);

    public final native byte[] getToken();

    public final native void setToken(byte[] token);

    public final native String getDestAddress();

    public final native void setDestAddress(String destaddress);

    public final native byte[] getOptionalData();

    public final native void setOptionalData(byte[] optionaldata);

    public final native byte[] getPayload();

    public final native void setPayload(byte[] payload);

    public final native long getOppositeConnTimeout();

    public final native void setOppositeConnTimeout(long oppositeconntimeout);

    /**
     * Compares all fourteen fields in order and returns false at the first difference. Numeric
     * fields compare as long values; token, optional data and payload compare by content with
     * Arrays.equals, and the destination by String.equals, with null equal only to null. For the
     * four reference fields the getter on this side runs twice, once for the null test and once
     * for the comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof PacketProperty)) {
            return false;
        }
        PacketProperty that = (PacketProperty) o;

        if (this.getHeaderLen() != that.getHeaderLen()) {
            return false;
        }
        if (this.getVersion() != that.getVersion()) {
            return false;
        }
        if (this.getLen() != that.getLen()) {
            return false;
        }
        if (this.getProto() != that.getProto()) {
            return false;
        }
        if (this.getDestPort() != that.getDestPort()) {
            return false;
        }
        if (this.getPacketState() != that.getPacketState()) {
            return false;
        }
        if (this.getOppositeSign() != that.getOppositeSign()) {
            return false;
        }
        if (this.getTunnelSign() != that.getTunnelSign()) {
            return false;
        }
        if (this.getControlInfo() != that.getControlInfo()) {
            return false;
        }
        if (this.getToken() == null) {
            if (that.getToken() != null) {
                return false;
            }
        } else if (!Arrays.equals(this.getToken(), that.getToken())) {
            return false;
        }
        if (this.getDestAddress() == null) {
            if (that.getDestAddress() != null) {
                return false;
            }
        } else if (!this.getDestAddress().equals(that.getDestAddress())) {
            return false;
        }
        if (this.getOptionalData() == null) {
            if (that.getOptionalData() != null) {
                return false;
            }
        } else if (!Arrays.equals(this.getOptionalData(), that.getOptionalData())) {
            return false;
        }
        if (this.getPayload() == null) {
            if (that.getPayload() != null) {
                return false;
            }
        } else if (!Arrays.equals(this.getPayload(), that.getPayload())) {
            return false;
        }
        if (this.getOppositeConnTimeout() != that.getOppositeConnTimeout()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // deepHashCode boxes the long fields and hashes the byte arrays by content, so instances
        // that equals treats as equal get the same hash.
        return Arrays.deepHashCode(new Object[]{
                getHeaderLen(),
                getVersion(),
                getLen(),
                getProto(),
                getDestPort(),
                getPacketState(),
                getOppositeSign(),
                getTunnelSign(),
                getControlInfo(),
                getToken(),
                getDestAddress(),
                getOptionalData(),
                getPayload(),
                getOppositeConnTimeout(),
        });
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PacketProperty").append("{");
        b.append("HeaderLen:").append(getHeaderLen()).append(",");
        b.append("Version:").append(getVersion()).append(",");
        b.append("Len:").append(getLen()).append(",");
        b.append("Proto:").append(getProto()).append(",");
        b.append("DestPort:").append(getDestPort()).append(",");
        b.append("PacketState:").append(getPacketState()).append(",");
        b.append("OppositeSign:").append(getOppositeSign()).append(",");
        b.append("TunnelSign:").append(getTunnelSign()).append(",");
        b.append("ControlInfo:").append(getControlInfo()).append(",");
        // A byte array is appended through append(Object), so it prints as its type and identity
        // hash rather than its bytes, and a null prints as null.
        b.append("Token:").append(getToken()).append(",");
        b.append("DestAddress:").append(getDestAddress()).append(",");
        b.append("OptionalData:").append(getOptionalData()).append(",");
        b.append("Payload:").append(getPayload()).append(",");
        b.append("OppositeConnTimeout:").append(getOppositeConnTimeout()).append(",");
        // Every field adds a trailing comma, so the text ends like OppositeConnTimeout:0,} for a
        // timeout of 0.
        return b.append("}").toString();
    }
}
