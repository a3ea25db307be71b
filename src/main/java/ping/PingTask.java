package ping;

import android.net.Network;

import app.net.NodeSpeedTester;
import linetest.LineTestResult;
import nodetest.NodeResult;

import java.util.concurrent.Callable;

/**
 * The speed test of one node line over one network, as AccelerateRoutine runs it: a
 * NodeSpeedTester of the line whose NodeResult comes back as a LineTestResult with the line's ids.
 */
public final class PingTask implements Callable<LineTestResult> {
    public final String lineId;
    public final String bypassLineId;
    public final String token, key, iv;
    public final String nodeIp;
    public final int nodePort;
    public final int maxConcurrent;
    public final int lineType;

    private String networkAddress;
    private String host;
    private int port;
    private Network network;
    private long interval = -1L;
    private long totalMillis = -1L;
    private NodeSpeedTester tester;

    public PingTask(String lineId, String bypassLineId, String token, String key, String iv,
                    String nodeIp, int nodePort, int maxConcurrent, int lineType) {
        this.lineId = lineId;
        this.bypassLineId = bypassLineId;
        this.token = token;
        this.key = key;
        this.iv = iv;
        this.nodeIp = nodeIp;
        this.nodePort = nodePort;
        this.maxConcurrent = maxConcurrent;
        this.lineType = lineType;
    }

    /** The client address the test runs from, reported with its result. */
    public void setNetworkAddress(String address) {
        this.networkAddress = address;
    }

    /** Where this network reaches the node; without a host the node's own address is tested. */
    public void setHostAndPort(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** The network the test's connection is bound to; null for the default one. */
    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setTotalMillis(long totalMillis) {
        this.totalMillis = totalMillis;
    }

    /** The tester of this line, made with the settings given so far. */
    public synchronized NodeSpeedTester tester() {
        if (tester == null) {
            boolean redirected = host != null;
            tester = new NodeSpeedTester(lineId, bypassLineId, token, key, iv,
                    redirected ? host : nodeIp, redirected ? port : nodePort, maxConcurrent, lineType);
            tester.label = networkAddress;
            tester.setNetwork2(network);
            if (interval > 0) {
                tester.setIntervalMillis2(interval);
            }
            tester.setTotalMillis(totalMillis);
        }
        return tester;
    }

    /** Blocks for the test's duration; a connection that fails throws. */
    @Override
    public LineTestResult call() throws Exception {
        return new LineTestResult(this, tester().call());
    }
}
