/*
 * Measures a node's round-trip behaviour by connecting a RemoteChannel, repeatedly sending probe
 * packets built by a PacketParser and collecting parsed replies into a NodeResult. call() drives
 * the whole test on a worker thread. It connects through connectWithTimeout, then loops: sendProbe
 * at intervalMillis, readPackets feeding the parser, and draining the queue the parser's callback
 * fills. The loop ends on interruption, on a reply gap longer than timeoutMillis, on certain
 * packet states, on reaching testCount replies, or on passing totalMillis. The volatile running
 * flag rejects a second concurrent call and makes the setters ignore changes during a test.
 */
package app.net;

import android.net.Network;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import clientsdk.Clientsdk;
import clientsdk.PacketParser;
import clientsdk.PacketProperty;

import com.mineza.vpn.server.ProtoType;
import com.mineza.vpn.server.RemoteChannel;

import lombok.SneakyThrows;

import nodetest.NodeResult;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class NodeSpeedTester implements Runnable, Callable<NodeResult> {


    // user config
    public String label;
    /**
     * Set to 0 by the constructor and only read through getCount in this class.
     */
    public Integer count;
    /**
     * Network the channel is bound to in call(); a bind failure is logged and the test continues
     * on the default route.
     */
    public Network network;

    /**
     * 每次发包时间间隔, 默认300ms
     */
    public long intervalMillis = 300L;

    /**
     * 最大计划测速次数, 若<=0代表一直测不根据次数停止, &gt; 0按次数停止测速
     */
    public int testCount;

    /**
     * 要求测速总耗时(单位为毫秒), 若 <=0 代表永远执行, 否则到时间会自动停止
     */
    public long totalMillis = -1L;

    /**
     * 最长容忍的无回包时间, 单位毫秒.
     */
    public long timeoutMillis = 2000L;

    /**
     * 节点参数是否有效
     */
    public final boolean valid;

    /**
     * token, key and iv configure the PacketParser before any probe is built.
     */
    public final String lineId, token, key, iv, name;
    public final String nodeIp;
    public final int port;

    /**
     * lineType 线路类型, 可选 1 或 2
     */
    public final int lineType, version;

    /**
     * 当前实例是否正在运行中.
     *
     * @see #isDebugMode()
     * @see #call()
     */
    public volatile boolean running;

    /**
     * 发送测速包的缓冲区
     */
    public ByteBuffer sendBuffer;
    /**
     * 102400 * 10 = 1,024,000 bytes, reused by every read; readPackets clears it after each
     * non-empty read.
     */
    public final ByteBuffer readBuffer = ByteBuffer.allocate(102400 * 10);


    public NodeSpeedTester(final String lineId, final String name, final String token, final String key,
                           final String iv,
                           final String nodeIp, final int port,
                           final int version, final int lineType) {
        this.count = 0;
        /// debug模式下校验参数
        if (isDebugMode()) {
            if (lineId == null) {
                throw new NullPointerException("用于测速的 lineId 不应该为空!");
            }
            if (token == null || key == null || iv == null) {
                throw new NullPointerException("token, key, iv 如果为空将无法发送测速数据包");
            }
            if (nodeIp == null) {
                throw new NullPointerException("用于测速的 节点ip 不应该为空!");
            }
            if (lineType != 1 && lineType != 2) {
                throw new IllegalArgumentException("lineType 必须是 [1,2] 中的一个");
            }
        }

        // Only lineId and nodeIp decide validity, so null token, key or iv still count as valid;
        // when false, call() returns NodeResult.fromTask(this) without connecting.
        this.valid = lineId != null && nodeIp != null;

        this.lineId = lineId;


        this.name = name;
        this.token = token;
        this.key = key;
        this.iv = iv;

        this.nodeIp = nodeIp;
        this.port = port;

        this.version = version;
        this.lineType = lineType;
    }


    //static ...
    public static void connectTask(RemoteChannel remoteChannel, InetSocketAddress inetSocketAddress, IOException[] ex,
                                   CountDownLatch latch) {
        // Runs on the helper thread started by connectWithTimeout and reports through ex[0], where
        // a false connect becomes a SocketTimeoutException; the finally countDown wakes the waiter
        // on success, failure or exception alike.
        try {
            if (!remoteChannel.connect(inetSocketAddress)) {
                ex[0] = new SocketTimeoutException("调用 channel.connect 方法但未连接成功");
            }
        } catch (IOException e) {
            ex[0] = e;
        } finally {
            latch.countDown();
        }
    }


    @Override
    @SneakyThrows
    public NodeResult call() throws IOException {
        if (isDebugMode()) {
            // Guards against running the blocking network loop on the UI thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("错误的线程: 不应该在主线程调用 NodeSpeedTester 的 run 方法或者 call 方法");
            }
        }

        logInfo("正在执行链路测试...");
        /// 检验是否可发起链路测试
        if (!valid) {
            logError("非法节点, 停止链路测试");
            return NodeResult.fromTask(this);
        }

        /// 判断是否正在进行中 如果处于进行中, 则不允许再次重复调用
        if (running) {
            throw new IllegalStateException("测速正在运行中, 不应该多次执行测速方法.");
        }

        // Set current flag
        running = true;
        // Cleared however the test ends, so the tester can run again.
        try {

            // Start
            long start = SystemClock.elapsedRealtime();
            final NodeResult.NodeResultBuilder builder = new NodeResult.NodeResultBuilder(this);

            // lineType 1 always uses TCP; lineType 2 uses TCP below port 6000 and UDP otherwise,
            // so lineType 2 with port 8443 gives UDP, and any other lineType also gives UDP.
            try (
                    RemoteChannel channel = RemoteChannel.open(lineType == 1 ? ProtoType.PROTO_TYPE_TCP :
                            lineType == 2 && port < 6000 ? ProtoType.PROTO_TYPE_TCP : ProtoType.PROTO_TYPE_UDP);
            ) {
                try {
                    channel.bindNetwork(network);
                } catch (Throwable e) {
                    logError("忽略异常(bindNetwork): " + e.getClass().getSimpleName() + ":" + e.getMessage());
                }


                channel.setSoTimeout(2000);


                // Waits at most 2 seconds; a timeout or connect error is thrown out of call(),
                // which still closes the channel and clears running.
                connectWithTimeout(channel, new InetSocketAddress(nodeIp, port), 2, TimeUnit.SECONDS);


                // Non-blocking only after connecting, so readPackets returns 0 at once instead of
                // waiting when no data is pending.
                channel.configureBlocking(false);


                if (!channel.isConnected()) {
                    logError("连接失败");
                    return new NodeResult.NodeResultBuilder(this)
                            .setError(new IOException("连接失败"))
                            .build();
                }

                logInfo("连接成功? " + channel.isConnected());


                final LinkedBlockingQueue<PacketProperty> queue = new LinkedBlockingQueue<>();
                //协议解析
                final PacketParser packetParser = Clientsdk.init(packet -> {
                    queue.add(packet);
                });
                packetParser.config(token, key, iv);


                logInfo("测速协议解析已就绪");

                // Reply deadline: with timeoutMillis 2000, each pass that reads data pushes it
                // 2000 ms ahead, and a pass that reads nothing after it has passed ends the test
                // with a TimeoutException.
                long timeout = System.currentTimeMillis() + timeoutMillis;

                // 最大尝试
                final int maxTried = Math.max(10, testCount / 2);
                long lastTime = 0;
                int sendCount = 0;
                int lossCount = 0;

                while (!Thread.currentThread().isInterrupted()) {
                    long current = SystemClock.elapsedRealtime();

                    /// 当前时间 与上一次发包的时间时差 大于 设定值, 则发一个包
                    if (current - lastTime > intervalMillis) {
                        // On a successful send lossCount is recomputed: on the 5th send with 3
                        // replies counted it becomes 5 - 1 - 3 = 1. A failed send changes neither
                        // counter.
                        if (sendProbe(channel, packetParser, "127.0.0.1")) {
                            sendCount++;
                            /// 除最新发出的包外, 尚未收到回包的包计为丢包
                            lossCount = sendCount - 1 - builder.probeCount();
                        }
                        // Updated even when the send failed, so the next attempt waits a full
                        // interval.
                        lastTime = SystemClock.elapsedRealtime();
                        logInfo("发送测速包, 总共发包数量:" + sendCount);
                    }


                    // A return of -1 (end of stream) is neither data nor 0, so it neither resets
                    // the deadline nor triggers the sleep below.
                    int readed = readPackets(channel, packetParser);

                    /// 若无回包
                    /// 如果在最大时间内无一人回应，则退出去
                    if (readed > 0) {
                        timeout = System.currentTimeMillis() + timeoutMillis;
                    } else if (System.currentTimeMillis() > timeout) {
                        logError("超时未获取到服务端的返回值");
                        builder.setError(new TimeoutException("超时未获取到服务端返回值"));
                        break;
                    }

                    /// 每次循环从队列中取出一个已解析的包
                    try {
                        PacketProperty packetProperty = queue.poll();
                        if (packetProperty == null) {
                            // pass
                        } else if (packetProperty.getProto() == 13L) {
                            // addProbe may not grow the count, so comparing before and after logs
                            // only when a reply was actually recorded.
                            int currentProbeCount = builder.probeCount();
                            builder.addProbe(packetProperty);
                            if (builder.probeCount() > currentProbeCount) {
                                logInfo("测速结果已解析");
                            }
                        } else if (packetProperty.getProto() != 12L) {
                            // Packets with proto 12 are ignored; any other non-13 packet ends the
                            // loop only when its state is one of the three listed values.
                            long packetState = packetProperty.getPacketState();
                            if (packetState == 2L || packetState == 3L || packetState == 4L) {
                                logInfo("远端关闭连接或连接失败或远端Token过期");
                                break;
                            }
                        }
                    } catch (Exception e) {
                        logInfo("测速结果解析异常 " + android.util.Log.getStackTraceString(e));
                    }

                    /// 不声明最大次数让其无限测下去,
                    if (testCount <= 0) {
                        /// 如果设置了最大时间则检查时间
                        if (totalMillis > 0) {
                            // Measured on elapsedRealtime, so wall-clock changes do not shorten or
                            // stretch the limit; with totalMillis 5000 the first check after 5 s
                            // breaks.
                            if ((SystemClock.elapsedRealtime() - start) > totalMillis) {
                                logInfo("已经到达测速时长限制");
                                break;
                            }
                        }
                    } else {
                        // Counts recorded replies, not sends, so with testCount 10 and lost
                        // packets more than 10 probes go out.
                        if (builder.probeCount() >= testCount) {
                            logInfo("已收集到足够的测速数据包");
                            break;
                        }
                    }

                    /// 本次未读到数据时短暂休眠, 让出CPU
                    if (readed == 0) {
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException ignored) {
                            // Restoring the flag lets the while condition see the interrupt and
                            // end the loop.
                            Thread.currentThread().interrupt();
                        }
                    }
                }


                int recvCount = builder.probeCount();
                logError("多余发送的测速包: " + (sendCount - recvCount));

                logInfo("发送的包: " + sendCount + ", 接收的包: " + recvCount + ", 属于丢包的包: " + (lossCount));
                /// 丢包数补发占位符
                for (int i = 0; i < lossCount; i++) {
                    builder.addPlaceholder();
                }
            }

            logInfo("build 之前");
            // Reached after the loop ends normally or by break, including the timeout path where
            // the builder already carries an error.
            NodeResult result = builder.build();
            logInfo("build 之后");
            logInfo("测速结果已生成");
            return result;
        } finally {
            running = false;
        }
    }

    @SneakyThrows
    public final void connectWithTimeout(RemoteChannel channel, InetSocketAddress address, long timeout, TimeUnit unit) {
        // One-element array so the helper thread can hand back its IOException; the latch also
        // makes that write visible once await returns true.
        final IOException[] ex = {null};
        final CountDownLatch latch = new CountDownLatch(1);
        new Thread(() -> {
            connectTask(channel, address, ex, latch);
        }).start();

        long start = System.currentTimeMillis();
        // On timeout the helper thread keeps running, and the TimeoutException is thrown through
        // @SneakyThrows although the method declares no checked exception.
        boolean success = latch.await(timeout, unit);
        if (!success) {
            long cost = System.currentTimeMillis() - start;
            throw new TimeoutException("连接 " + address + " 超时, after " + cost + "ms");
        } else if (ex[0] != null) {
            throw ex[0];
        }
    }

    public String getLabel() {
        return label;
    }

    public Integer getCount() {
        return count;
    }

    public Network getNetwork() {
        return network;
    }

    /**
     * Every line is prefixed with the thread name, node address and lineType so logs from parallel
     * testers can be told apart.
     */
    public void logInfo(String msg) {
        AppLogger.debug("NodeTest",
                "[" + Thread.currentThread().getName() + "](" + nodeIp + ":" + port + ") type:" + lineType + ":" + msg);
    }


    public void logError(String msg) {
        AppLogger.error("NodeTest",
                "[" + Thread.currentThread().getName() + "](" + nodeIp + ":" + port + ") type:" + lineType + ":" + msg);
    }

    public final int readPackets(RemoteChannel channel, final PacketParser parser) throws IOException {
        // Non-blocking read; only the first size bytes are copied out, e.g. a 120-byte datagram
        // gives the parser a 120-byte array, and the buffer is cleared so the next read starts at
        // position 0.
        final int size = channel.read(readBuffer);
        if (size > 0) {
            parser.parserPacket(Arrays.copyOf(readBuffer.array(), size));
            readBuffer.clear();
        }
        return size;
    }


    public final boolean sendProbe(RemoteChannel channel, final PacketParser parser, final String host) {
        if (channel.isConnected()) {
            try {
                byte[] probePacket = parser.createSpeedRTTPacket(host);
                // Allocated once with the first probe's length and reused for later probes.
                if (sendBuffer == null) {
                    sendBuffer = ByteBuffer.allocate(probePacket.length);
                }
                sendBuffer.clear();
                sendBuffer.put(probePacket);
                sendBuffer.flip();
                logInfo("测速包准备完成");
                // A channel write may send only part of the buffer, so it repeats until all bytes
                // are gone.
                while (sendBuffer.hasRemaining()) {
                    channel.write(sendBuffer);
                }

                logInfo("测速包发送完成");

                return true;
            } catch (Exception e) {
                logError("测速包发送失败");
                return false;
            }
        }

        return false;
    }


    public void setIntervalMillis2(long intervalMillis) {
        // While a test runs the new value is dropped, throwing only when isDebugMode returns true.
        if (running) {
            if (isDebugMode()) {
                throw new IllegalStateException("测速正在运行中, setIntervalMillis(" + intervalMillis + ")请求会被忽略");
            }
        } else {
            logInfo("set intervalMillis: " + intervalMillis);
            this.intervalMillis = intervalMillis;
        }
    }


    public void setNetwork2(Network network) {
        if (running) {
            if (isDebugMode()) {
                throw new IllegalStateException("测速正在运行中, setNetwork(" + network + ")请求会被忽略");
            }
        } else {
            /// 不管多少次都可赋值
            this.network = network;

            logInfo("set network: " + network);
        }
    }


    /**
     * 不能与 testCount 同时设置
     */
    public void setTotalMillis(long totalMillis) {
        if (running) {
            if (isDebugMode()) {
                throw new IllegalStateException("测速正在运行中, setIntervalMillis(" + intervalMillis + ")请求会被忽略");
            }
        } else {

            // totalMillis is accepted only while testCount is exactly 0, so any nonzero testCount,
            // even a negative one, leaves it unchanged.
            if (testCount != 0) {
                if (isDebugMode()) {
                    throw new IllegalArgumentException("不能同时设置 testCount 和 totalMillis");
                }
            } else {
                logInfo("set totalMillis: " + totalMillis);
                this.totalMillis = totalMillis;
            }
        }
    }

    public static boolean isDebugMode() {
        return false;
    }

    @Override
    public void run() {
        // Lets the tester run on an executor as a Runnable; any exception from call() is logged
        // and the NodeResult is dropped.
        try {
            call();
        } catch (Exception e) {
            logError("出现错误: " + android.util.Log.getStackTraceString(e));
        }
    }
}
