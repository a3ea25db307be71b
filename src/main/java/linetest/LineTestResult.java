package linetest;

import android.net.Network;

import nodetest.NodeResult;
import ping.PingTask;

/**
 * A PingTask's result: the NodeResult of its tester with the ids of the line tested. delay is the
 * average round trip in ms (null when no probe came back) and loss the lost probes in percent.
 */
public final class LineTestResult {
    public final String lineId;
    public final String bypassLineId;
    /** The line's type: 1 TCP, 2 UDP. */
    public final int type;
    public final Network network;
    /** The name of the network the result is reported under; the routine sets the channel's. */
    public String networkName;
    /** The client address the test ran from. */
    public final String gid;
    /** The tester's count, NodeResult.sourcePortNumber. */
    public final Integer voidValue;
    /** The node address tested. */
    public final String ip;
    public final int port;
    public final String delay;
    public final String loss;
    public final Throwable error;

    public LineTestResult(PingTask task, NodeResult result) {
        this.lineId = task.lineId;
        this.bypassLineId = task.bypassLineId;
        this.type = result.protocol;
        this.network = result.network;
        this.gid = result.localAddress;
        this.voidValue = result.sourcePortNumber;
        this.ip = result.targetHost;
        this.port = result.targetPort;
        this.delay = result.averageRtt < 0 ? null : String.valueOf(result.averageRtt);
        this.loss = String.valueOf(result.lossPercent);
        this.error = result.error;
    }

    /** The result of a test that failed before it measured anything. */
    public static final class Builder {
        private final PingTask task;
        private Throwable error;

        public Builder(PingTask task) {
            this.task = task;
        }

        public Builder error(Throwable error) {
            this.error = error;
            return this;
        }

        public LineTestResult build() {
            return new LineTestResult(task,
                    new NodeResult.NodeResultBuilder(task.tester()).setError(error).build());
        }
    }
}
