/*
 * Collects speed-test replies for one NodeSpeedTester task and turns them into one summary. The
 * builder adds a Probe for each valid reply packet, or a placeholder for a lost one. build passes
 * the probes to the constructor, which copies the task's fields, derives average rtt and
 * packet-loss figures, and logs them. An error set on the builder changes how the figures are
 * derived.
 */
package nodetest;

import android.net.Network;
import android.util.Log;

import clientsdk.PacketProperty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.net.AppLogger;
import app.net.NodeSpeedTester;

/**
 * 测速的完整结果
 * <p>
 *     rtt: 平均延迟
 *     丢包率: 丢包率
 * </p>
 */
public final class NodeResult {
    public final String taskId;
    
    public final String taskName;
    public final String taskType;
    public final String domain;

    public final String sourceHost;
    public final int sourcePort;

    /// 目标节点的ip
    public final String targetHost;
    /// 目标节点的端口
    public final int targetPort;
    /// 节点的类型
    public final int protocol;
    // 测速的网络环境
    public final Network network;
    public final String localAddress;
    public final Integer sourcePortNumber;

    // 平均延迟
    public final int averageRtt;
    // 丢包数量
    public final int lossPacket;
    // 总数量
    public final int totalPacket;
    // 丢包率
    public final float lossRate;
    // 丢包率百分比
    public final int lossPercent;

    // 错误信息
    public final Throwable error;

    /**
     * With no probes and no error, the result reports averageRtt -1, lossRate 1 and lossPercent
     * 100, with both packet counts 0.
     */
    public static NodeResult fromTask(NodeSpeedTester task) {
        return new NodeResult(task, new ArrayList<>(), null);
    }
    
    public static final class NodeResultBuilder {
        public final List<Probe> probes;
        public final NodeSpeedTester task;
        
        public Throwable error;
        
        public NodeResultBuilder(final NodeSpeedTester task) {
            this.probes = new ArrayList<>();
            this.task = task;
        }

        public NodeResultBuilder setError(final Throwable error) {
            this.error = error;
            return this;
        }

        /**
         * 添加探测包
         * @param packet 返回的数据
         * @return result
         */
        public NodeResultBuilder addProbe(final PacketProperty packet) {
            final long proto = packet.getProto();
            // A packet with any other protocol throws in debug mode. Otherwise it is dropped
            // without adding a probe, so it does not count toward the totals.
            if (proto != 13L) { // 错误
                if (NodeSpeedTester.isDebugMode()) { // 调试模式
                    throw new IllegalArgumentException("测速结果的protocol应该是13, 当前: " + proto);
                }
                return this;
            }

            // Decodes the bytes with the platform default charset.
            final String optionData = new String(packet.getOptionalData());
            try {
                // The payload must be JSON whose string field "extra" holds another JSON text. A
                // missing field or bad JSON is logged and adds no probe.
                final String string = new JSONObject(optionData).getString("extra");
                final JSONObject extra = new JSONObject(string);
                final int rtt = extra.optInt("rtt", -1);
                final long firstNodeTime = extra.optLong("firstNodeTime", -1);
                final long endNodeTime = extra.optLong("endNodeTime", -1);
                final long queryBeginTime = extra.optLong("queryBeginTime", -1);
                // The delays are differences of the timestamps. For example, queryBeginTime 1000,
                // firstNodeTime 1030 and endNodeTime 1080 give 30 and 50.
                probes.add(new Probe(packet.getDestAddress(), string, rtt, 
                    firstNodeTime - queryBeginTime, 
                    endNodeTime - firstNodeTime));
            } catch (Exception e) {
                AppLogger.error("NodeTest", Log.getStackTraceString(e));
                AppLogger.error("NodeTest", "测速数据解析异常");
            }

            return this;
        }

        public NodeResultBuilder addPlaceholder() {
            // The rtt of -1 makes this probe count as a lost packet. Three replies plus one
            // placeholder give a loss of 1 out of 4.
            probes.add(new Probe("", "", -1, -1, -1));
            return this;
        }
        
        public NodeResult build() {
            return new NodeResult(task, probes, error);
        }
        
        public int probeCount() {
            return probes.size();
        }
    }

    @Override
    public String toString() {
        String protoStr = "Unknown";
        // Only protocol values 1 and 2 have names; any other value prints as Unknown.
        if (protocol == 1) {
            protoStr = "TCP";
        } else if (protocol == 2) {
            protoStr = "UDP";
        }
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("NodeResult")
                .append(" (")
                .append(protoStr)
                .append(")")
                .append("[")
                .append(targetHost)
                .append(":")
                .append(targetPort)
                .append("]")
                .append(" rtt: ")
                .append(averageRtt)
                .append(" lossRate: ")
                .append(lossRate)
                .append(" err: ")
                .append(error);
        return stringBuilder.toString();
    }

    public static class Probe {
        // 目标地址
        public final String address;
        // extra信息
        public final String extra;
        // rtt
        public final int rtt;
        // 从查询开始到第一个节点的时间
        public final long firstNodeDelay;
        // 从第一个节点到最后一个节点的时间
        public final long lastNodeDelay;

        public Probe(String address, String extra, int rtt, long firstNodeDelay, long lastNodeDelay) {
            this.address = address;
            this.extra = extra;
            this.rtt = rtt;
            this.firstNodeDelay = firstNodeDelay;
            this.lastNodeDelay = lastNodeDelay;
        }
    }

    public NodeResult(final NodeSpeedTester task, final List<Probe> probes, final Throwable error)
    {
        taskId = task.lineId;
        taskName = task.name;
        taskType = task.token;
        domain = task.key;

        sourceHost = task.iv;
        targetHost = task.nodeIp;
        targetPort = task.port;
        sourcePort = task.version;
        protocol = task.lineType;
        this.error = error;
        this.network = task.getNetwork();
        this.localAddress = task.getLabel();
        this.sourcePortNumber = task.getCount();

        int probeRttTimes = 0;
        int probeRttTotal = 0;

        for (Probe probe : probes) {
            // A probe with rtt -1 counts as lost and is left out of the average.
            if (probe.rtt != -1) {
                probeRttTimes += 1;
                probeRttTotal += probe.rtt;
            }
        }

        // When no probe has an rtt, the result reports 100% loss with both counts 0, even if
        // probes exist or an error was set.
        if (probeRttTimes <= 0) {
            averageRtt = -1;
            lossPacket = 0;
            totalPacket = 0;
            lossRate = 1;
            lossPercent = 100;
        } else if (error != null) {
            averageRtt = -1;
            lossPacket = probes.size() - probeRttTimes;
            totalPacket = probes.size();
            lossRate = safeDivide((float) lossPacket, (float) totalPacket);
            lossPercent = safeDivide(lossPacket * 100, totalPacket);
        } else {
            // Integer division truncates. For rtts 10 and 11 plus one placeholder, averageRtt is
            // 21/2 = 10, lossRate is 1/3 ≈ 0.333 and lossPercent is 100/3 = 33.
            averageRtt = probeRttTotal / probeRttTimes;
            lossPacket = probes.size() - probeRttTimes;
            totalPacket = probes.size();
            lossRate = safeDivide((float) lossPacket, (float) totalPacket);
            lossPercent = safeDivide(lossPacket * 100, totalPacket);
        }
        StringBuilder rttList = new StringBuilder(targetHost + ":" + targetPort + "[");
        for (Probe probe : probes) {
            rttList.append(probe.rtt).append(",");
        }
        // Drops the trailing comma after the last rtt.
        rttList.setLength(rttList.length() - 1);
        rttList.append("]");
        Log.d("NodeResult", "rttList: " + rttList);
        Log.d("NodeResult", "lossPacket: " + lossPacket + ", totalPacket: " + totalPacket + ", lossPacketRate: " + lossRate);

        AppLogger.debug("NodeTest", "测速次数: " + probes.size() + ", 有效次数: " +
                probeRttTimes + ", 平均延迟: " + averageRtt + ", 丢包率: " + lossRate + ", 百分比:" + lossPercent + (error == null? "" : ", error: " + Log.getStackTraceString(new RuntimeException(error))));
    }

    /**
     * Returns 0 instead of throwing when the divisor is 0, and truncates like Java int division.
     */
    public final int safeDivide(final int a, final int b) {
        if (b == 0) {
            return 0;
        }
        return a / b;
    }

    public final float safeDivide(final float a, final float b) {
        if (b == 0) {
            return 0;
        }
        return a / b;
    }
}
