/*
 * Java handle for a native packet parser object: the two constructors either adopt an existing
 * reference number or ask native code for a new one, and both register this wrapper with Seq so
 * the native object stays referenced while the wrapper lives. Configuration, packet building and
 * parsing all run as native methods.
 */
package clientsdk;

import go.Seq;

import java.util.Arrays;

public final class PacketParser implements Seq.Proxy {
    static {
        Clientsdk.touch();
    }

    /**
     * Fixed at construction, so the wrapper stays bound to one native object for its whole life.
     */
    private final int refnum;

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    public PacketParser(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public PacketParser() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    /**
     * No state is compared, so any two PacketParser instances are equal; hashCode below hashes an
     * empty array and so always returns 1, which keeps it consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof PacketParser)) {
            return false;
        }
        PacketParser that = (PacketParser) o;

        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{
        });
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PacketParser").append("{");
        return b.append("}").toString();
    }

    public native void config(String address, String token, String method);

    public native byte[] createConnClosePacket(String proto, long v, long destport);

    public native byte[] createDNSResolvePacket(String nodeAddr);

    public native byte[] createEnterNodeSpeedRTTPacket(String entreUUID);

    public native byte[] createPacket(PacketProperty property);

    public native byte[] createSpeedRTTPacket(String nodeUUID);

    public native String debugCreatePacket(PacketProperty property);

    public native String getConfig();

    public native void parserPacket(byte[] packet);
}
