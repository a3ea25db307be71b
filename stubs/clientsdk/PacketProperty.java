// Stand-in for the clientsdk binding's packet description (see Clientsdk.java): the fields of one
// frame, held in Java where the binding keeps them behind native calls.
package clientsdk;

public final class PacketProperty {
    private long headerLen;
    private long version;
    private long len;
    private long proto;
    private long destPort;
    private long packetState;
    private long oppositeSign;
    private long tunnelSign;
    private long controlInfo;
    /**
     * The byte-array getters here return the very array the setter stored, so changing what a
     * getter returns changes this packet. A native accessor of the binding must instead create a
     * new Java array on each call, with the bytes kept on the Go side.
     */
    private byte[] token;
    private String destAddress;
    private byte[] optionalData;
    private byte[] payload;
    private long oppositeConnTimeout;

    public long getHeaderLen() {
        return headerLen;
    }

    public void setHeaderLen(long headerLen) {
        this.headerLen = headerLen;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getLen() {
        return len;
    }

    public void setLen(long len) {
        this.len = len;
    }

    public long getProto() {
        return proto;
    }

    public void setProto(long proto) {
        this.proto = proto;
    }

    public long getDestPort() {
        return destPort;
    }

    public void setDestPort(long destport) {
        this.destPort = destport;
    }

    public long getPacketState() {
        return packetState;
    }

    public void setPacketState(long packetsign) {
        this.packetState = packetsign;
    }

    public long getOppositeSign() {
        return oppositeSign;
    }

    public void setOppositeSign(long oppositesign) {
        this.oppositeSign = oppositesign;
    }

    public long getTunnelSign() {
        return tunnelSign;
    }

    public void setTunnelSign(long tunnelsign) {
        this.tunnelSign = tunnelsign;
    }

    public long getControlInfo() {
        return controlInfo;
    }

    public void setControlInfo(long controlinfo) {
        this.controlInfo = controlinfo;
    }

    public byte[] getToken() {
        return token;
    }

    public void setToken(byte[] token) {
        this.token = token;
    }

    public String getDestAddress() {
        return destAddress;
    }

    public void setDestAddress(String destaddress) {
        this.destAddress = destaddress;
    }

    public byte[] getOptionalData() {
        return optionalData;
    }

    public void setOptionalData(byte[] optionaldata) {
        this.optionalData = optionaldata;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public long getOppositeConnTimeout() {
        return oppositeConnTimeout;
    }

    public void setOppositeConnTimeout(long oppositeconntimeout) {
        this.oppositeConnTimeout = oppositeconntimeout;
    }
}
