package traffic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bytes the node connections sent and received, and the hosts the VPN leaves out of acceleration:
 * they connect directly and the ping monitor does not count them.
 */
public abstract class TrafficCounter {
    public static long sendTcpByteNum;
    public static long receiveTcpByteNum;
    public static long sendUdpByteNum;
    public static long receiveUdpByteNum;
    public static final List<String> ignoredHosts = new CopyOnWriteArrayList<>();
}
