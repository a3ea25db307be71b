/*
 * Keeps one tunnel to a remote endpoint over TCP or UDP, on Wi-Fi or the mobile network, and
 * carries many local TCP tunnels and UDP flows over it through a PacketParser. The constructor
 * starts a supervisor loop on connectExecutor that calls connectSocket every 100 ms. Once a
 * channel connects, connectStatus becomes "1" and readLoop, writeLoop and speedTestLoop start on
 * threadPool. Outbound data goes enqueueSend → sendQueue → writeLoop, which frames it with
 * createPacket; inbound bytes go readLoop → parserPacket, and sendResult, the Callback method
 * registered with the parser, routes replies to the matching TcpTunnel or UDP output stream. Any
 * loop failure sets connException, which ends all three loops and makes the supervisor call
 * stopConnection and reconnect; per-flow entries live in the static connections map and udpCache
 * under "srcPort-destAddress-destPort-FLAG" keys plus a "-Connected" flag.
 */
package com.mineza.vpn.server;

import static app.net.AppLogger.debug;
import static app.net.AppLogger.error;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.widget.Toast;

import clientsdk.Callback;
import clientsdk.Clientsdk;
import clientsdk.PacketParser;
import clientsdk.PacketProperty;

import com.mineza.vpn.Packet;
import com.mineza.vpn.service.WuVpnService;

import e9.ConfigEvent;

import traffic.TrafficCounter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

import org.greenrobot.eventbus.EventBus;

import network.NetworkChecker;

import tcpproxy.TcpProxyServer;

import org.json.JSONObject;

import tunnel.TcpTunnel;
import tunnel.WriteRequest;

import app.net.SharedState;
import app.net.VpnManager;

public class RemoteConnection implements Callback {
    /**
     * Holds UDP flow entries (the request Packet) under "...-UDP" keys, capped at 400; LruCache
     * calls entryRemoved on eviction, on remove and when put replaces a value, and each time the
     * flow's "-Connected" flag is dropped from connections so the flag does not outlive its entry.
     */
    public static final LruCache<String, Object> udpCache = new LruCache<String, Object>(400) {
        @Override
        public void entryRemoved(boolean evicted, String key, Object oldValue, Object newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
            connections.remove(key + "-Connected");
        }
    };
    /**
     * Bytes reserved in front of a UDP payload in udpBuffer by sendResult; writeLoop strips the
     * same count from the front of outgoing UDP data.
     */
    public final int headerSize = 28;
    /**
     * Set by connectSocket; true only on the mobile UDP path while Wi-Fi is connected, which
     * selects the asynchronous cellular-bound connect.
     */
    public boolean forceMobile = false;
    /**
     * Test connections keep their supervisor and loops running only while this is true.
     */
    public boolean testEnabled = true;
    public RemoteChannel channel;
    /**
     * True from the moment a cellular network is requested until onAvailable finishes,
     * onUnavailable fires, or connectSocket sees the 5 s timeout; while true the supervisor does
     * not reset on connException.
     */
    public volatile boolean forcingConnect = false;
    public NetType netType;
    /**
     * Bounded to 256 tasks; enqueueSend drops the oldest task when full, writeLoop takes from the
     * head, and a task whose write failed is put back at the head.
     */
    public LinkedBlockingDeque<SendTask> sendQueue = new LinkedBlockingDeque<>(256);
    public String remoteIp;
    public int remotePort;
    /**
     * Stamped just before each connect attempt; connectSocket compares it against the 5 s limit
     * for a pending forced mobile connect.
     */
    public long forceStartTime = 0;
    public volatile boolean closing = false;
    /**
     * "0" before the first connect, "1" while connected, "-1" after stopConnection; every loop and
     * isConnectReady test for "1".
     */
    public volatile String connectStatus = "0";
    /**
     * Runs the per-connection read, write and probe loops; stopConnection shuts it down and
     * connectSocket recreates it.
     */
    public ExecutorService threadPool;
    /**
     * Runs the supervisor loop and scheduleStop tasks; only closeConnection shuts it down.
     */
    public ExecutorService connectExecutor;
    /**
     * Once true, connectSocket skips forced mobile attempts while Wi-Fi is up; it is cleared only
     * on the mobile UDP path when Wi-Fi is not connected.
     */
    public boolean dualChannelError = false;
    public ConnType connType;
    public PacketParser packetParser;
    /**
     * Milliseconds between RTT probes in speedTestLoop, chosen in the constructor.
     */
    public int speedTestInterval;
    /**
     * Stream that incoming UDP replies are written to; writeLoop takes it from the most recent UDP
     * send task.
     */
    public FileOutputStream outputStream;
    /**
     * Set by the supervisor after a reset; the next successful local-TCP connect replaces the
     * proxy server and clears it.
     */
    public volatile boolean needNewProxy = false;
    /**
     * configParam1 holds the second config argument (type), configParam2 the third (token), and
     * sessionToken the first (param), as passed to packetParser.config.
     */
    public String configParam1;
    public String configParam2;
    public String sessionToken;
    // nio 非阻塞读取
    public final ByteBuffer readBuffer = ByteBuffer.allocate(20 * 1024);

    // 用于处理udp数据
    public ByteBuffer udpBuffer = ByteBuffer.allocate(20 * 1024);

    /**
     * Shared by all instances: holds TCP tunnels by "...-TCP" keys and the "-Connected" flags of
     * both TCP and UDP flows; each constructor replaces it with a new empty map.
     */
    public static volatile ConcurrentHashMap connections;
    public String localProtoName = "", remoteProtoName = "", netTag = "", modeName = "", logTag = "";
    public String lastRtt = "--";
    public String lastExtra = "--";
    public String lastDestAddress = "--";
    public String firstHopDelay = "--";
    public String secondHopDelay = "--";
    /**
     * Number of probes per loss/RTT window in speedTestLoop before the counters restart.
     */
    public volatile int rttSampleLimit = 50;
    /**
     * Probes sent in the current window; sendResult counts replies in rttEndCount and never lets
     * it exceed this.
     */
    public volatile int rttBeginCount = 0;
    public volatile int rttEndCount = 0;
    /**
     * Time of the last counted RTT reply, or of the loop start or window reset; speedTestLoop
     * treats a long gap as a dead link.
     */
    public volatile long lastRttTime = 0;
    /**
     * Sum of counted RTTs in the window; avgRtt is its integer quotient by rttEndCount.
     */
    public volatile int rttSum = 0;
    public volatile int avgRtt = 0;
    /**
     * Share of probes in the window without a counted reply, from 0 to 1.
     */
    public volatile float lossRate = 0;
    public ProtoType localProtoType;
    public ProtoType remoteProtoType;
    public ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Allocated on the first probe at that probe's length and reused afterwards.
     */
    public ByteBuffer speedTestBuffer;
    /**
     * Raised by any loop on failure or timeout and by scheduleStop; all loops exit when they see
     * it and the supervisor then resets the connection.
     */
    public volatile boolean connException = false;
    /**
     * Static, so the context from the most recently constructed instance is used by every
     * instance.
     */
    public static Context appContext;

    /**
     * Leaves every field at its default: no parser, executor or supervisor loop is created, so
     * this instance never connects.
     */
    public RemoteConnection() {
    }

    /**
     * 建立两个连接的话，这个netType将决定是wifi还是mobile发起连接
     *
     * @param localProtoType 本地协议
     * @param remoteProtoTyp 远端协议
     */
    public RemoteConnection(Context context, ConnType connType, ProtoType localProtoType, ProtoType remoteProtoTyp, NetType netType, String remoteIp, int remotePort) {
        // Takes the parser config from the service's static configParam, configType and
        // configToken fields.
        this(context, connType, localProtoType, remoteProtoTyp, netType, remoteIp, remotePort, WuVpnService.configParam, WuVpnService.configType, WuVpnService.configToken);
    }

    public RemoteConnection(Context context, ConnType connType, ProtoType localProtoType, ProtoType remoteProtoTyp, NetType netType,
                            String remoteIp, int remotePort, String param, String type, String token) {
        // Fields are assigned before validation so logTag and the getters work even for an
        // instance rejected below.
        appContext = context;
        this.connType = connType;
        this.localProtoType = localProtoType;
        this.remoteProtoType = remoteProtoTyp;
        this.netType = netType;
        this.remoteIp = remoteIp;
        this.remotePort = remotePort;
        // Probe interval in ms: test connections use 600 for remote TCP and 300 for UDP, normal
        // ones 1000 and 500; with the 4 s TCP and 2 s UDP reply timeouts in speedTestLoop, a
        // silent link is reset after about four intervals either way.
        speedTestInterval = connType == ConnType.CONN_TYPE_TEST ? (remoteProtoTyp == ProtoType.PROTO_TYPE_TCP ? 600 : 300) : (remoteProtoTyp == ProtoType.PROTO_TYPE_TCP ? 1000 : 500);
        localProtoName = localProtoType == ProtoType.PROTO_TYPE_TCP ? "TCP" : "UDP";
        remoteProtoName = remoteProtoTyp == ProtoType.PROTO_TYPE_TCP ? "TCP" : "UDP";
        netTag = netType == NetType.NET_TYPE_WIFI ? "W" : "M";
        modeName = connType == ConnType.CONN_TYPE_TEST ? "Testing" : "Normal";
        // For example local TCP, remote UDP, mobile, normal gives "Tunneling-TCP-UDP-M-Normal".
        logTag = "Tunneling-" + localProtoName + "-" + remoteProtoName + "-" + netTag + "-" + modeName;
        this.connectStatus = "0";
        // Replacing the static map drops TCP tunnels and "-Connected" flags recorded by any
        // earlier instance.
        connections = new ConcurrentHashMap<>();
        // "&&" binds tighter than "||", so this rejects when either the local or the remote type
        // is neither TCP nor UDP; an instance that returns here never starts its supervisor and so
        // never connects.
        if (localProtoType != ProtoType.PROTO_TYPE_TCP && localProtoType != ProtoType.PROTO_TYPE_UDP ||
                remoteProtoTyp != ProtoType.PROTO_TYPE_TCP && remoteProtoTyp != ProtoType.PROTO_TYPE_UDP) {
            debug(logTag, "create remoteConnection error localProtoType:" + localProtoType + ",remoteProtoType:" + remoteProtoTyp);
            return;
        }
        if (netType != NetType.NET_TYPE_WIFI && netType != NetType.NET_TYPE_MOBILE) {
            debug(logTag, "create remoteConnection error netType:" + netType);
            return;
        }
        // A port of 0 passes here, but connectSocket only connects when remotePort is above 0.
        if (remoteIp == null || remoteIp.equals("") || remotePort < 0) {
            debug(logTag, "remote IP and port error");
            return;
        }
        connectExecutor = Executors.newCachedThreadPool();
        // The parser is created with this instance as its Callback, so parsed packets arrive in
        // sendResult; config must follow init before any packet is created.
        if (packetParser == null) {
            packetParser = Clientsdk.init(this);
            sessionToken = param;
            configParam1 = type;
            configParam2 = token;
            packetParser.config(param, type, token);
        }
        // Supervisor loop: it owns reconnection, so readLoop, writeLoop and speedTestLoop only
        // raise connException and exit.
        connectExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Test connections run while testEnabled, normal ones while the service's running
                // flag is set; both stop once closing is set by closeConnection.
                while ((getConnType(RemoteConnection.this) == ConnType.CONN_TYPE_TEST && isTestEnabled(RemoteConnection.this) || getConnType(RemoteConnection.this) == ConnType.CONN_TYPE_NORMAL && WuVpnService.running) && !isClosing(RemoteConnection.this)) {
                    // The reset is skipped during a forced mobile connect because stopConnection
                    // would close and null the channel that onAvailable is about to bind and
                    // connect.
                    if (isConnException(RemoteConnection.this) && !isForcingConnect(RemoteConnection.this)) {//当连接异常而且不是强制走移动网切换网络的时候，重置连接
                        stopConnection();
                        debug("RConnection", "stopConnection");
                        setNeedNewProxy(RemoteConnection.this, true);
                    }
                    // The 100 ms sleep paces reconnect attempts; the interrupt from
                    // closeConnection's shutdownNow lands here and ends the loop.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        break;
                    }
                    // Returns at once when already connected, so calling it every cycle is cheap.
                    connectSocket();//尝试连接
                }
                debug(getLogTag(RemoteConnection.this), "socketListen loop exit");
            }
        });
    }

    /**
     * True only when the flow entry exists and its "-Connected" flag is present and not
     * Boolean.FALSE; the reference comparison works because putConnection stores that constant and
     * setConnected autoboxes true to Boolean.TRUE.
     */
    public static boolean isConnected2(int srcPort, String destAddress, int destPort, String FLAG) {
        if (getConnection(srcPort, destAddress, destPort, FLAG) != null && connections.get(srcPort + "-" + destAddress + "-" + destPort + "-" + FLAG + "-Connected") != null && connections.get(srcPort + "-" + destAddress + "-" + destPort + "-" + FLAG + "-Connected") != Boolean.FALSE)
            return true;
        return false;
    }

    /**
     * Does nothing when the flow has no entry. For false, both keys are removed from connections;
     * a UDP flow's entry lives in udpCache, so for UDP only the flag actually goes away here.
     */
    public static void setConnected(int srcPort, String destAddress, int destPort, String FLAG, boolean isConnected) {
        if (getConnection(srcPort, destAddress, destPort, FLAG) != null) {
            if (isConnected) {
                connections.put(srcPort + "-" + destAddress + "-" + destPort + "-" + FLAG + "-Connected", isConnected);
            } else {
                connections.remove(srcPort + "-" + destAddress + "-" + destPort + "-" + FLAG);
                connections.remove(srcPort + "-" + destAddress + "-" + destPort + "-" + FLAG + "-Connected");
            }
        }
    }

    /**
     * These static accessors let the anonymous Runnable and NetworkCallback classes read and set
     * this instance's fields; each setter returns the value it assigned.
     */
    public static ConnType getConnType(RemoteConnection C) {
        return C.connType;
    }

    public static boolean isTestEnabled(RemoteConnection C) {
        return C.testEnabled;
    }

    public static int getRemotePort(RemoteConnection C) {
        return C.remotePort;
    }

    public static ProtoType getLocalProtoType(RemoteConnection C) {
        return C.localProtoType;
    }

    public static boolean setDualChannelError(RemoteConnection C, boolean b) {
        return C.dualChannelError = b;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isClosing(RemoteConnection C) {
        return C.closing;
    }

    public static boolean isConnException(RemoteConnection C) {
        return C.connException;
    }

    public static boolean setConnException(RemoteConnection C, boolean b) {
        return C.connException = b;
    }

    public static boolean isForcingConnect(RemoteConnection C) {
        return C.forcingConnect;
    }

    public static boolean setForcingConnect(RemoteConnection C, boolean b) {
        return C.forcingConnect = b;
    }

    public static boolean isNeedNewProxy(RemoteConnection C) {
        return C.needNewProxy;
    }

    public static boolean setNeedNewProxy(RemoteConnection C, boolean b) {
        return C.needNewProxy = b;
    }

    public static String getLogTag(RemoteConnection C) {
        return C.logTag;
    }

    public static RemoteChannel getChannel(RemoteConnection C) {
        return C.channel;
    }

    public static ProtoType getRemoteProtoType(RemoteConnection C) {
        return C.remoteProtoType;
    }

    public static String getRemoteIp(RemoteConnection C) {
        return C.remoteIp;
    }

    /**
     * Stores only when the object differs by reference from the current entry, routing UDP to
     * udpCache and everything else to connections, then resets the flag to Boolean.FALSE. For
     * srcPort 40000, destAddress h, destPort 443 and TCP the keys are "40000-h-443-TCP" and
     * "40000-h-443-TCP-Connected"; re-putting the same tunnel keeps its flag.
     */
    public static void putConnection(int srcPort, String destAddress, int destPort, String FLAG, Object data) {
        if (getConnection(srcPort, destAddress, destPort, FLAG) != data) {
            if ("UDP".equals(FLAG)) {
                udpCache.put(srcPort + "-" + destAddress + "-" + destPort + "-" + FLAG, data);
            } else {
                connections.put(srcPort + "-" + destAddress + "-" + destPort + "-" + FLAG, data);
            }
            connections.put(srcPort + "-" + destAddress + "-" + destPort + "-" + FLAG + "-Connected", Boolean.FALSE);
        }
    }

    /**
     * Looks UDP flows up in udpCache, which also marks them recently used, and all other flags in
     * connections.
     */
    public static Object getConnection(int srcPort, String destAddress, int destPort, String FLAG) {
        return "UDP".equals(FLAG) ? udpCache.get(srcPort + "-" + destAddress + "-" + destPort + "-" + FLAG) : connections.get(srcPort + "-" + destAddress + "-" + destPort + "-" + FLAG);
    }

    public boolean isConnectReady() {
        return connectStatus.equals("1");
    }

    /**
     * Runs until any loop condition fails. A read of 0 bytes sleeps 1 ms; a read of -1 sleeps 100
     * ms and keeps looping without marking the link broken; positive reads are counted in
     * TrafficCounter by local protocol and passed to the parser. Any exception sets connException
     * and ends the loop, which also stops the other two loops at their next check.
     */
    public void readLoop() {
        while ((connType == ConnType.CONN_TYPE_TEST && testEnabled || connType == ConnType.CONN_TYPE_NORMAL && WuVpnService.running) && !closing && "1".equals(connectStatus) && !connException) {
            try {
                long b = System.currentTimeMillis();
                int accRead = channel.read(readBuffer);
                long e = System.currentTimeMillis();
                debug(logTag, "readLen 耗时： " + (e - b) + "ms");
                debug(logTag, "读取acc:" + accRead);
                if (accRead > 0 && localProtoType == ProtoType.PROTO_TYPE_TCP) {
                    TrafficCounter.receiveTcpByteNum += accRead;
                } else if (accRead > 0 && localProtoType == ProtoType.PROTO_TYPE_UDP) {
                    TrafficCounter.receiveUdpByteNum += accRead;
                }
                if (accRead != -1) {
                    if (accRead == 0) {
                        Thread.sleep(1);
                        continue;
                    }
                    // Copies exactly the bytes read from index 0; this relies on the clear after
                    // each parse resetting the position to 0.
                    byte[] d = Arrays.copyOf(readBuffer.array(), accRead);
                    packetParser.parserPacket(d);
                    readBuffer.clear();
                } else {
                    readBuffer.clear();
                    Thread.sleep(100);
                }
            } catch (Exception e) {
                if (e instanceof InterruptedException) Thread.currentThread().interrupt();
                connException = true;
                return;
            }
        }
    }

    /**
     * Sends queued tasks one by one until the connection turns abnormal or the service or test
     * flag goes off. take() blocks, so an idle writer only notices closing or connException when
     * the next task arrives or when stopConnection's shutdownNow interrupts it.
     */
    public void writeLoop() {
        SendTask task = null;
        try {
            while ((connType == ConnType.CONN_TYPE_TEST && testEnabled || connType == ConnType.CONN_TYPE_NORMAL && WuVpnService.running)) {
                if (closing || !"1".equals(connectStatus) || connException) {
                    error(logTag, "connection is abnormal!");
                    return;
                }
                task = null;
                task = sendQueue.take();
                if (task == null) {
                    Thread.sleep(10);
                    continue;
                }
                int proto = task.proto;
                String destIp = task.destIp;
                int destPort = task.destPort;
                int srcPort = task.srcPort;
                ByteBuffer payload = task.payload;
                int payloadLength = task.payloadLength;
                TcpTunnel tcpTunnel = task.tunnel;
                FileOutputStream outStream = task.outStream;
                Packet packet = task.packet;
                // Empty unless a payload is present, in which case exactly payloadLength bytes are
                // copied and the task's buffer is cleared.
                byte[] data = new byte[0];
                if (payload != null) {
                    byte[] d = payload.array();
                    payload.clear();
                    data = Arrays.copyOf(d, payloadLength);
                }
                // The tunnel is registered under the flow key before sending so that sendResult
                // can find it when the reply for this srcPort arrives.
                if (localProtoType == ProtoType.PROTO_TYPE_TCP) {
                    if (tcpTunnel == null) {
                        error(logTag, "tcpTunnel is null!");
                        return;
                    }
                    putConnection(srcPort, destIp, destPort, "TCP", tcpTunnel);
                } else if (localProtoType == ProtoType.PROTO_TYPE_UDP) {
                    if (packet == null) {
                        error(logTag, "packet is null!");
                        return;
                    }
                    // Replies for UDP flows are written to the stream of the latest UDP task. When
                    // the data is longer than 28 bytes its first 28 are dropped, e.g.
                    // payloadLength 100 sends 72 bytes; data of 28 bytes or less is sent whole.
                    this.outputStream = outStream;
                    if (data.length > 28) data = Arrays.copyOfRange(data, 28, data.length);
                    putConnection(srcPort, destIp, destPort, "UDP", packet);
                }

                // The source port goes into the opposite sign and comes back in sendResult as the
                // flow's srcPort. The payload is attached only when payloadLength is above 0, so
                // sendPacket's tasks become frames without payload.
                PacketProperty property = new PacketProperty();
                property.setDestAddress(destIp);
                property.setVersion(1);
                property.setProto(proto);
                property.setDestPort(destPort);
                property.setPacketState(0);
                property.setOppositeSign(srcPort);//通道标识
                property.setTunnelSign(0);
                property.setControlInfo(257); // 0x0101
                if (payloadLength > 0) property.setPayload(data);

                byte[] tempArray = packetParser.createPacket(property);
                ByteBuffer buffer = ByteBuffer.wrap(tempArray);
                debug(logTag, "发送数据:srcPort:" + srcPort + ",destinationIP:" + destIp + ",destinationPort:" + destPort);
                if (localProtoType == ProtoType.PROTO_TYPE_TCP) {
                    TrafficCounter.sendTcpByteNum += tempArray.length;
                } else if (localProtoType == ProtoType.PROTO_TYPE_UDP) {
                    TrafficCounter.sendUdpByteNum += tempArray.length;
                }
                long startTime = System.currentTimeMillis();
                // Shares the lock with sendRttProbe so data frames and probes never interleave on
                // the channel. The loop gives up on a frame once a write returns 0 after more than
                // 1 s since startTime, leaving the frame partly written.
                synchronized (this) {
                    while (buffer.hasRemaining()) {
                        int accWite = channel.write(buffer);
                        debug(logTag, "写入acc:" + accWite);
                        if (accWite == 0 && System.currentTimeMillis() - startTime > 1000) {
                            break;
                        }
                    }
                }

                buffer.clear();
            }

        } catch (IOException | InterruptedException e) {
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            if (task != null) {
                try {
                    sendQueue.putFirst(task);
                } catch (InterruptedException ex) {

                }
            }
            connException = true;
            debug(logTag, "写入异常:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Drops the send once closeConnection has begun. When the queue is full the oldest task is
     * removed so the newest is kept; e.g. with 256 queued, task 1 is dropped and this one becomes
     * last.
     */
    public void enqueueSend(int proto, String destIp, int destPort, int srcPort,
                            ByteBuffer payload,
                            int payloadLength, TcpTunnel tcpTunnel, FileOutputStream outStream, Packet packet) {
        if (closing) return;
        SendTask sendTask = new SendTask(proto, destIp, destPort, srcPort, payload, payloadLength, tcpTunnel, outStream, packet);
        error(logTag, "sendQueue size:" + sendQueue.size());
        if (sendQueue.remainingCapacity() == 0) sendQueue.removeFirst();
        sendQueue.offer(sendTask);
    }


    /**
     * Called by the supervisor every 100 ms; first decides whether this network type may connect
     * now, then opens a fresh channel and connects either directly or, for mobile UDP while Wi-Fi
     * is up, through a cellular network request. On success it marks the connection ready and
     * starts the three loops.
     */
    public void connectSocket() {
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi connection only tries while Wi-Fi is connected.
        if (netType == NetType.NET_TYPE_WIFI) {
            if (isConnectReady()) return;//已经连接返回
            if (!NetworkChecker.isWifiConnected(appContext)) {//当前网络不是Wi-Fi
                debug(logTag, "socketListen-exit:wifi net not connected");
                return;
            }
            forceMobile = false;
            debug(logTag, "socketListen-connecting");
        } else if (netType == NetType.NET_TYPE_MOBILE) {
            // A mobile TCP connection only tries when Wi-Fi is off and mobile is connected, so it
            // never goes through the forced cellular path.
            if (localProtoType == ProtoType.PROTO_TYPE_TCP) {
                if (isConnectReady()) return;//已经连接返回
                if (NetworkChecker.isWifiConnected(appContext) || !NetworkChecker.isMobileConnected(appContext)) {//当前是Wi-Fi或者移动网络未连接
                    debug(logTag, "socketListen-exit:mobile net not connected");
                    return;
                }
                forceMobile = false;
                debug(logTag, "socketListen-connecting");
            } else {
                if (isConnectReady()) return;//已经连接返回
                if (!NetworkChecker.isMobileAvailable(appContext)) {//移动网络不可用直接返回
                    debug(logTag, "socketListen-exit:mobile net not available");
                    return;
                }
                // With Wi-Fi off, mobile is the default route, so any earlier cellular callback
                // and error are dropped and a plain connect follows.
                if (!NetworkChecker.isWifiConnected(appContext)) {//当前网络不是Wi-Fi
                    forceMobile = false;
                    if (networkCallback != null) {
                        try {
                            connectivityManager.unregisterNetworkCallback(networkCallback);
                            networkCallback = null;
                            forcingConnect = false;
                        } catch (IllegalArgumentException e) {
                            Log.e("###", "NetworkCallback was already unregistered");
                        }
                    }
                    dualChannelError = false;
                    debug(logTag, "socketListen-connecting:forceToMobileNet:" + forceMobile);
                } else {
                    // With Wi-Fi on, the mobile UDP connection needs dual channel enabled, no
                    // earlier dual-channel error and no pending forced connect.
                    if (!WuVpnService.dualChannelEnabled) {
                        debug(logTag, "socketListen-exit:dual channel not open");
                        return;
                    }
                    if (dualChannelError) {
                        debug(logTag, "socketListen-exit:dual channel error! not reconnect");
                        return;
                    }
                    // A forced connect still pending after 5 s is abandoned and marked as an
                    // error, e.g. forceStartTime 10000 ms and now 15200 ms gives 5200 > 5000;
                    // dualChannelError then blocks further forced attempts until Wi-Fi goes off.
                    if (forcingConnect) {
                        debug(logTag, "socketListen-exit:is forcing connecting");
                        if (System.currentTimeMillis() - forceStartTime > 5 * 1000) {
                            //强制走移动网建立连接超过5S直接退出
                            forcingConnect = false;
                            dualChannelError = true;
                            debug(logTag, "socketListen-exit:cancel forcing connecting:connecting timeout");
                        }
                        return;//正在强制连接不做后续操作
                    }
                    forceMobile = true;
                    debug(logTag, "socketListen-connecting:forceToMobileNet:" + forceMobile);
                }
            }
        }
        // stopConnection shuts this pool down, so it is recreated before the new loops are
        // started.
        if (threadPool == null || threadPool.isShutdown()) {
            threadPool = Executors.newCachedThreadPool();
        }
        // 初始化socket
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        channel = RemoteChannel.open(remoteProtoType);
        forceStartTime = System.currentTimeMillis();
        try {
            // The 2 s socket timeout bounds the connect attempt and later blocking reads.
            if (!TextUtils.isEmpty(remoteIp) && remotePort > 0) {
                channel.setSoTimeout(2 * 1000);
                channel.protect();//socket保护
                // This branch returns right after requesting the network; the connect itself
                // happens in onAvailable on a ConnectivityManager callback thread, and
                // forcingConnect stays true until that callback finishes.
                if (forceMobile) {
                    forcingConnect = true;
                    if (connectivityManager != null) {//强制走移动网
                        // Unregistering the old callback first keeps at most one cellular request
                        // outstanding for this instance.
                        if (networkCallback != null) {
                            try {
                                connectivityManager.unregisterNetworkCallback(networkCallback);
                                networkCallback = null;
                            } catch (IllegalArgumentException e) {
                                Log.e("###", "NetworkCallback was already unregistered");
                            }
                        }
                        // Asks for a network with cellular transport that has internet capability.
                        NetworkRequest request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
                        networkCallback = new ConnectivityManager.NetworkCallback() {
                            @Override
                            public void onAvailable(Network network) {
                                debug(logTag, "socketListen-connecting:forceToMobileNet:onAvailable");
                                super.onAvailable(network);
                                // The channel is null if stopConnection ran while the request was
                                // pending; there is nothing left to connect then.
                                if (getChannel(RemoteConnection.this) == null) {
                                    return;
                                }
                                try {
                                    // API 22 及以上，绑定流量到当前网络。
                                    if (Build.VERSION.SDK_INT >= 22) {
                                        if (getRemoteProtoType(RemoteConnection.this) == ProtoType.PROTO_TYPE_TCP) {
                                            network.bindSocket(getChannel(RemoteConnection.this).tcpSocket());
                                        } else {
                                            // Binding the socket to the cellular network makes its
                                            // traffic use that network while Wi-Fi stays the
                                            // default; below API 22 no binding is done.
                                            network.bindSocket(getChannel(RemoteConnection.this).udpSocket());
                                        }
                                    }
                                    debug(logTag, "socketListen-应用开始建立连接---前---强制Mobile,remote IP:" + getRemoteIp(RemoteConnection.this) + ",remote port:" + getRemotePort(RemoteConnection.this));
                                    getChannel(RemoteConnection.this).connect(new InetSocketAddress(getRemoteIp(RemoteConnection.this), getRemotePort(RemoteConnection.this)));
                                    debug(logTag, "socketListen-应用开始建立连接---后---强制Mobile,remote IP:" + getRemoteIp(RemoteConnection.this) + ",remote port:" + getRemotePort(RemoteConnection.this));
                                    if (getChannel(RemoteConnection.this).isConnected()) {
                                        debug(logTag, "socketListen-应用建立连接---强制Mobile---已连接,remote IP:" + getRemoteIp(RemoteConnection.this) + ",remote port:" + getRemotePort(RemoteConnection.this) + ",本地端口号:" + getChannel(RemoteConnection.this).getLocalPort());
                                        // Same proxy replacement as the direct path: only after a
                                        // reset and only for local TCP.
                                        if (isNeedNewProxy(RemoteConnection.this) && getLocalProtoType(RemoteConnection.this) == ProtoType.PROTO_TYPE_TCP) {//是否重新创建一个代理服务
                                            if (VpnManager.vpnService != null) {
                                                if (VpnManager.vpnService.proxyServer != null) {
                                                    VpnManager.vpnService.proxyServer.stop();
                                                }
                                                VpnManager.vpnService.proxyServer = new TcpProxyServer(0);
                                                VpnManager.vpnService.proxyServer.start();
                                                debug(getLogTag(RemoteConnection.this), "请求创建新的代理服务器1");
                                            }
                                        }
                                        // connectStatus must be "1" before the loops start, since
                                        // each loop's condition requires it and would exit at once
                                        // otherwise; the RTT counters restart so loss and average
                                        // describe the new link only.
                                        connectStatus = "1";
                                        rttBeginCount = 0;
                                        rttEndCount = 0;
                                        rttSum = 0;
                                        avgRtt = 0;
                                        lossRate = 0;
                                        setConnException(RemoteConnection.this, false);
                                        setNeedNewProxy(RemoteConnection.this, false);
                                        // All three loops run on threadPool, so stopConnection's
                                        // shutdownNow reaches them together.
                                        threadPool.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                readLoop();
                                            }
                                        });
                                        threadPool.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                speedTestLoop();
                                            }
                                        });
                                        threadPool.execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                writeLoop();
                                            }
                                        });
                                    } else {
                                        debug(logTag, "socketListen-应用建立连接---强制Mobile---未连接,remote IP:" + getRemoteIp(RemoteConnection.this) + ",remote port:" + getRemotePort(RemoteConnection.this));
                                    }
                                    // Cleared on success, on a failed connect and in the catch
                                    // below, so the supervisor resumes its normal checks.
                                    setForcingConnect(RemoteConnection.this, false);
                                } catch (Exception e) {
                                    setForcingConnect(RemoteConnection.this, false);
                                    debug(getLogTag(RemoteConnection.this), "socketListen-连接失败,失败原因: " + e.getClass().getSimpleName() + ":" + e.getMessage());
                                    e.printStackTrace();
                                }
                            }

                            // Called when the request cannot be met, on API 26 and above after the
                            // 3000 ms timeout; dualChannelError then stops further forced attempts
                            // while Wi-Fi stays connected.
                            @Override
                            public void onUnavailable() {
                                super.onUnavailable();
                                debug(getLogTag(RemoteConnection.this), "socketListen-connecting:forceToMobileNet:onUnavailable");
                                setForcingConnect(RemoteConnection.this, false);
                                setDualChannelError(RemoteConnection.this, true);
                            }
                        };
                        // The requestNetwork overload with a timeout exists only from API 26;
                        // below that the request has no timeout and connectSocket's 5 s check ends
                        // it.
                        if (Build.VERSION.SDK_INT >= 26) {
                            connectivityManager.requestNetwork(request, networkCallback, 3000);
                        } else {
                            connectivityManager.requestNetwork(request, networkCallback);
                        }
                    } else {
                        // Without a ConnectivityManager no request is made, so the pending flag is
                        // cleared.
                        setForcingConnect(RemoteConnection.this, false);
                    }
                } else {
                    //任意网络，自动选择连接成功的
                    debug(logTag, "应用建立连接---前,remote IP:" + remoteIp + ",remote port:" + remotePort);
                    // Connects over whichever network is the default for this process.
                    channel.connect(new InetSocketAddress(remoteIp, remotePort));
                    debug(logTag, "应用建立连接---后,remote IP:" + remoteIp + ",remote port:" + remotePort);
                    if (channel.isConnected()) {
                        debug(logTag, "应用建立连接---已连接,remote IP:" + remoteIp + ",remote port:" + remotePort + ",本地端口号:" + channel.getLocalPort());
                        // needNewProxy is set by the supervisor after a reset; only a local-TCP
                        // connection replaces the proxy server, stopping the old one before
                        // starting a new TcpProxyServer(0).
                        if (needNewProxy && localProtoType == ProtoType.PROTO_TYPE_TCP) {//是否重新创建一个代理服务
                            if (VpnManager.vpnService != null) {
                                if (VpnManager.vpnService.proxyServer != null) {
                                    VpnManager.vpnService.proxyServer.stop();
                                }
                                VpnManager.vpnService.proxyServer = new TcpProxyServer(0);
                                VpnManager.vpnService.proxyServer.start();
                                debug(logTag, "请求创建新的代理服务器2");
                            }
                        }
                        connectStatus = "1";
                        rttBeginCount = 0;
                        rttEndCount = 0;
                        rttSum = 0;
                        avgRtt = 0;
                        lossRate = 0;
                        connException = false;
                        needNewProxy = false;
                        threadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                readLoop();
                            }
                        });
                        threadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                speedTestLoop();
                            }
                        });
                        threadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                writeLoop();
                            }
                        });
                    } else {
                        debug(logTag, "应用建立连接---未连接,remote IP:" + remoteIp + ",remote port:" + remotePort);
                    }
                }
            } else {
                debug(logTag, "IP为NULL,请重新获取IP");
            }

        } catch (Exception e) {
            // connectStatus is not changed on failure, so the supervisor simply tries again on its
            // next cycle.
            debug(logTag, "socketListen-连接失败,失败原因: " + e.getMessage());
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
        }
    }

    /**
     * Returns false when not connected or when the write throws, which also sets connException; it
     * returns true when the channel reports not connected even though nothing was written.
     */
    public boolean sendRttProbe(String ip) {
        if (!isConnectReady()) return false;
        try {
            byte[] tempArray = packetParser.createSpeedRTTPacket(ip);
            if (speedTestBuffer == null) {
                speedTestBuffer = ByteBuffer.allocate(tempArray.length);
            }
            ByteBuffer buffer = speedTestBuffer;
            // clear, put and flip leave the limit at the probe's length, so only its bytes are
            // written.
            buffer.clear();
            buffer.put(tempArray);
            buffer.flip();
            long startTime = System.currentTimeMillis();
            if (channel.isConnected()) {
                // Same lock and 1 s zero-progress limit as writeLoop, so a probe is never written
                // into the middle of a data frame.
                synchronized (this) {
                    while (buffer.hasRemaining()) {
                        int accWite = channel.write(buffer);
                        if (accWite == 0 && System.currentTimeMillis() - startTime > 1000) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            connException = true;
            debug(logTag, "测速写入异常:" + e.getMessage());
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Sends one probe per speedTestInterval, updates loss and the window, and ends the link when
     * replies stop; a failed probe send ends only this loop.
     */
    public void speedTestLoop() {
        lastRttTime = System.currentTimeMillis();
        while ((connType == ConnType.CONN_TYPE_TEST && testEnabled || connType == ConnType.CONN_TYPE_NORMAL && WuVpnService.running) && !closing && "1".equals(connectStatus) && !connException) {
                debug(logTag, "speedTestStart");

                // The address string is passed to createSpeedRTTPacket as the probe target.
                if (!sendRttProbe("127.0.0.1")) {
                    return;
                }

                // Loss is taken before this probe is counted, so a probe still in flight is not
                // counted as lost; e.g. begin 10 and end 8 give 0.2.
                if (rttBeginCount > 0) {
                    lossRate = (float) ((rttBeginCount - rttEndCount) * 1.0 / rttBeginCount);
                    debug(logTag, "RTT计算---丢包率:" + lossRate + ",accRttTestBeginCount=" + rttBeginCount + ",accRttTestEndCount=" + rttEndCount);
                }
                // With a limit of 50, the 51st increment restarts the window at begin 1 with end
                // and sum 0; avgRtt keeps its old value until the next counted reply.
                if (++rttBeginCount > rttSampleLimit) {
                    rttBeginCount = 1;
                    rttEndCount = 0;
                    lastRttTime = System.currentTimeMillis();
                    rttSum = 0;
                    lossRate = 0;
                    debug(logTag, "重置RTT计算---");
                }
                // 距上次收到RTT响应的时间超时则重连
                if (remoteProtoType == ProtoType.PROTO_TYPE_TCP && System.currentTimeMillis() - lastRttTime > 4 * 1000) {
                    debug(logTag, "tcp speedTest timeout for " + (4 * 1000) + "ms, will reconnect");
                    connException = true;
                    return;
                }

                // Remote UDP links use the shorter 2 s limit.
                if (remoteProtoType == ProtoType.PROTO_TYPE_UDP && System.currentTimeMillis() - lastRttTime > 2 * 1000) {
                    debug(logTag, "udp speedTest timeout for " + (2 * 1000) + "ms, will reconnect");
                    connException = true;
                    return;
                }

                try {
                    Thread.sleep(speedTestInterval);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
    }


    /**
     * connException is set first so the loops exit at their next check, and shutdownNow interrupts
     * blocking sleeps and the writer's take. The wait polls every 50 ms until all pool threads
     * end; only then is connException cleared, so no loop sees it cleared early. Status "-1" makes
     * isConnectReady false, so connectSocket will reconnect, and the channel is closed and nulled
     * last.
     */
    public void stopConnection() {
        connException = true;
        if (threadPool != null) {
            threadPool.shutdownNow();
            debug(logTag, "stopConnection 停止cachedThreadPool 开始");
            while (!threadPool.isTerminated()) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            debug(logTag, "stopConnection 停止cachedThreadPool 结束");
        }
        connException = false;
        connectStatus = "-1";
        debug(logTag, "stopConnection end");
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            channel = null;
        }
    }


    /**
     * Queues a task with no payload and length 0, so writeLoop registers the flow and sends a
     * frame without payload.
     */
    public void sendPacket(int proto, String destIp, int destPort, int srcPort, TcpTunnel tcpTunnel, FileOutputStream outStream, Packet packet) {
        enqueueSend(proto, destIp, destPort, srcPort, null, 0, tcpTunnel, outStream, packet);
    }

    /**
     * Dispatches each parsed packet by state and protocol. State 4 is checked before any protocol
     * and stops the VPN; protocol 12 and 13 replies are handled next; any other protocol with
     * state 1 carries flow data; the remaining states are errors, of which only TCP states 2 and 8
     * change a flow.
     */
    @Override
    public void sendResult(PacketProperty property) {
        int packetState = (int) property.getPacketState();
        int srcPort = (int) property.getOppositeSign();
        int proto = (int) property.getProto();
        String destIp = property.getDestAddress();
        int destPort = (int) property.getDestPort();
        if (packetState == 4) {
            debug(logTag, "token wrong:,remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
            // The Toast is posted to the main looper because this callback runs on a reader
            // thread; the two EventBus posts go to whatever subscribers listen for "stopVpn" and
            // ConfigEvent.
            SharedState.lastMessage = sessionToken;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getAppContext(), "服务已停止,请重新加速", Toast.LENGTH_SHORT).show();
                }
            });
            EventBus.getDefault().post("stopVpn");
            EventBus.getDefault().post(new ConfigEvent(sessionToken));
            return;
        }

        // Protocol 12 replies are only logged, by whether the state is 1.
        if (proto == 12) {
            if (packetState == 1) {
                debug(logTag, "断开连接成功,srcPort:" + srcPort);
            } else {
                debug(logTag, "断开连接失败,srcPort:" + srcPort);
            }
        } else if (proto == 13) {
            // The optional data is UTF-8 JSON whose "extra" field is itself a JSON string holding
            // rtt and the hop timestamps.
            try {
                String dataStr = new String(property.getOptionalData(), "utf-8");
                if (dataStr.contains("rtt")) {
                    String extra = new JSONObject(dataStr).getString("extra");
                    // lastDestAddress, lastExtra and lastRtt change for every such reply, counted
                    // or not.
                    lastDestAddress = property.getDestAddress();
                    lastExtra = extra;
                    lastRtt = new JSONObject(extra).getString("rtt");
                    if (Integer.parseInt(lastRtt) > 0) {
                        // Replies are counted only while fewer than probes were sent, so
                        // rttEndCount never exceeds rttBeginCount, loss stays between 0 and 1, and
                        // a late reply after a window reset is not counted. For example sum 120
                        // over 3 replies gives avgRtt 40.
                        if (rttEndCount >= rttBeginCount) return;
                        rttEndCount++;
                        lastRttTime = System.currentTimeMillis();
                        rttSum += Integer.parseInt(lastRtt);
                        avgRtt = rttSum / rttEndCount;
                        debug(logTag, "RTT计算--- remote IP= " + remoteIp + "  ,accRttTestBeginCount= " + rttBeginCount + "  ,accRttTestEndCount=  " + rttEndCount + "  ,accRttTestSum=  " + rttSum + "---" + lastRtt);
                        debug(logTag, "RTT计算---平均延迟:" + avgRtt);

                        Long firstNodeTime = new JSONObject(extra).getLong("firstNodeTime");
                        Long endNodeTime = new JSONObject(extra).getLong("endNodeTime");
                        Long queryBeginTime = new JSONObject(extra).getLong("queryBeginTime");
                        // 计算两跳之间的延迟
                        firstHopDelay = String.valueOf(firstNodeTime - queryBeginTime);
                        secondHopDelay = String.valueOf(endNodeTime - firstNodeTime);
                    }
                }
            } catch (Exception e) {
                debug(logTag, "speed test sendResult error");
                e.printStackTrace();
            }
        } else if (packetState == 1) {
            debug(logTag, "响应数据包正常:" + packetState + "-----" + property.getProto() + "-----" + property.getDestAddress() + ":" + property.getDestPort() + "-----通道标识：" + srcPort);
            // The first successful reply marks the flow connected; protocol 1 is treated as TCP
            // and any other protocol as UDP.
            if (proto == 1) {
                if (!isConnected2(srcPort, destIp, destPort, "TCP")) setConnected(srcPort, destIp, destPort, "TCP", true);
            } else if (!isConnected2(srcPort, destIp, destPort, "UDP")) {
                setConnected(srcPort, destIp, destPort, "UDP", true);
            }
            byte[] data = property.getPayload();
            if (data != null && data.length > 0) {
                if (proto == 1) {
                    ByteBuffer buffer = ByteBuffer.wrap(data);
                    TcpTunnel tcpTunnel = (TcpTunnel) getConnection(srcPort, destIp, destPort, "TCP");
                    if (tcpTunnel != null) {
                        if (tcpTunnel.isWritable()) {
                            // A refused write is retried every 10 ms for up to 1 s, after which
                            // the data is dropped; an interrupt also ends the retries.
                            boolean isOffer = tcpTunnel.enqueueWrite(new WriteRequest(buffer, 0));
                            if (!isOffer) {
                                try {
                                    long begin = System.currentTimeMillis();
                                    while (!isOffer && System.currentTimeMillis() - begin < 1000) {
                                        Thread.sleep(10);
                                        isOffer = tcpTunnel.enqueueWrite(new WriteRequest(buffer, 0));
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A tunnel that is not writable gets sendConnectNotice instead and the
                            // payload is dropped.
                            tcpTunnel.sendConnectNotice();
                            Log.d(logTag, "TcpTunnel exception tcpTunnel is not writable mInnerChannel:" + tcpTunnel.mInnerChannel + " isWriteClosed:" + tcpTunnel.mWriteShutdown + ",remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                        }
                    } else {
                        Log.d(logTag, "TcpTunnel exception tcpTunnel is null,remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                    }
                    buffer.clear();
                } else if (proto == 2) {
                    // The reply must fit after the 28-byte header in udpBuffer; with 20480 bytes
                    // of capacity the largest accepted payload is 20452 bytes.
                    int len = data.length + headerSize;
                    int dataLen = data.length;
                    if (len > udpBuffer.capacity()) {
                        debug(logTag, "udp payload too large:" + dataLen + ",remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                        return;
                    }
                    System.arraycopy(data, 0, udpBuffer.array(), headerSize, dataLen);
                    // The stored request Packet is duplicated, given udpBuffer and the payload
                    // length, and the first len bytes of the duplicate's backing buffer are
                    // written to the stream from the latest UDP send task.
                    Packet packet = (Packet) getConnection(srcPort, destIp, destPort, "UDP");
                    if (packet != null) {
                        Packet referencePacket = packet.duplicated();
                        referencePacket.updateUDPBuffer(udpBuffer, dataLen);
                        try {
                            outputStream.write(referencePacket.backingBuffer.array(), 0, len);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    udpBuffer.clear();
                }
            }
        } else {
            // State 16385 is ignored without logging.
            if (packetState == 16385) {
                return;
            }
            debug(logTag, "数据返回异常:" + packetState + "-----" + property.getProto() + "-----" + property.getDestAddress() + ":" + property.getDestPort() + "-----通道标识：" + srcPort);
            if (proto == 1) {
                TcpTunnel tcpTunnel = (TcpTunnel) getConnection(srcPort, destIp, destPort, "TCP");
                // For TCP states 2 and 8 a WriteRequest(null, 1) is queued to the tunnel with the
                // same 1 s retry, then setConnected(false) removes the tunnel and its flag from
                // connections.
                if (packetState == 2) {
                    debug(logTag, "remote conn EOF:,remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                    if (tcpTunnel != null) {
                        if (tcpTunnel.isWritable()) {
                            boolean isOffer = tcpTunnel.enqueueWrite(new WriteRequest(null, 1));
                            if (!isOffer) {
                                try {
                                    long begin = System.currentTimeMillis();
                                    while (!isOffer && System.currentTimeMillis() - begin < 1000) {
                                        Thread.sleep(10);
                                        isOffer = tcpTunnel.enqueueWrite(new WriteRequest(null, 1));
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            tcpTunnel.sendConnectNotice();
                            Log.d(logTag, "TcpTunnel exception packetState == 2 tcpTunnel is not writable mInnerChannel:" + tcpTunnel.mInnerChannel + " isWriteClosed:" + tcpTunnel.mWriteShutdown + ",remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                        }
                    } else {
                        Log.d(logTag, "TcpTunnel exception packetState == 2 tcpTunnel is null,remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                    }

                    setConnected(srcPort, destIp, destPort, "TCP", false);
                } else if (packetState == 8) {
                    debug(logTag, "remote conn fail:,remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                    if (tcpTunnel != null) {
                        if (tcpTunnel.isWritable()) {
                            boolean isOffer = tcpTunnel.enqueueWrite(new WriteRequest(null, 1));
                            if (!isOffer) {
                                try {
                                    long begin = System.currentTimeMillis();
                                    while (!isOffer && System.currentTimeMillis() - begin < 1000) {
                                        Thread.sleep(10);
                                        isOffer = tcpTunnel.enqueueWrite(new WriteRequest(null, 1));
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            tcpTunnel.sendConnectNotice();
                            Log.d(logTag, "TcpTunnel exception packetState == 8 tcpTunnel is not writable mInnerChannel:" + tcpTunnel.mInnerChannel + " isWriteClosed:" + tcpTunnel.mWriteShutdown + ",remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                        }
                    } else {
                        Log.d(logTag, "TcpTunnel exception packetState == 8 tcpTunnel is null,remote IP:" + property.getDestAddress() + ",remote port:" + property.getDestPort() + ",src port:" + srcPort);
                    }
                    setConnected(srcPort, destIp, destPort, "TCP", false);
                }
            }
        }

    }

    /**
     * Runs on connectExecutor, a cached pool, so it does not wait for the supervisor; after the
     * given ms it raises connException only if still connected, and the supervisor then resets the
     * link. It does nothing once closeConnection has shut the executor down, and that shutdown's
     * interrupt cancels a pending wait.
     */
    public void scheduleStop(int after) {
        if (connectExecutor != null && !connectExecutor.isTerminated() && !connectExecutor.isShutdown()) {
            connectExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        debug(getLogTag(RemoteConnection.this), "willStopConnect after:" + after);
                        Thread.sleep(after);
                        if (isConnectReady()) setConnException(RemoteConnection.this, true);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * closing is set first so the supervisor, the loops and enqueueSend all stop. The supervisor
     * must have terminated before stopConnection runs, otherwise it could open a new channel
     * afterwards; the cellular callback is unregistered last.
     */
    public void closeConnection() {
        debug(logTag, "应用开始关闭连接---前");
        closing = true;
        if (connectExecutor != null) connectExecutor.shutdownNow();
        while (connectExecutor != null && !connectExecutor.isTerminated()) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        stopConnection();
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            if (networkCallback != null) {
                try {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                    networkCallback = null;
                    debug(logTag, "应用开始关闭连接---注销NetworkCallback");
                } catch (IllegalArgumentException e) {
                    Log.e("###", "NetworkCallback was already unregistered");
                }
            }
        }
        debug(logTag, "应用开始关闭连接---后");

    }


    /**
     * Returns -1 while the connection is not valid or before any counted reply has given a
     * positive average; otherwise the window's integer mean RTT in ms.
     */
    public int getAverageRtt() {
        return !isAccTestValid() ? -1 : avgRtt <= 0 ? -1 : avgRtt;
    }

    public String getLastRtt() {
        return lastRtt;
    }

    /**
     * Any netType other than Wi-Fi or mobile is reported as "unknown".
     */
    public String getNetTypeName() {
        return netType == NetType.NET_TYPE_WIFI ? "wifi" : netType == NetType.NET_TYPE_MOBILE ? "mobile" : "unknown";
    }

    /**
     * Valid only while connected, not closing and without a pending exception; other cases are
     * logged with the current counters.
     */
    public boolean isAccTestValid() {
        if (!closing && connectStatus.equals("1") && !connException) return true;
        debug(logTag, "isAccTestValid false:connectStats=" + connectStatus + ",isConnException=" + connException+",accRttTestEndCount="+rttEndCount);
        return false;
    }

    /**
     * One queued send for writeLoop, holding the flow's addresses, its tunnel or request Packet,
     * and a private copy of the payload.
     */
    public class SendTask {
        public int proto;
        public String destIp;
        public int destPort;
        public int srcPort;
        public ByteBuffer payload = null;
        public int payloadLength;
        public TcpTunnel tunnel;
        public FileOutputStream outStream;
        public Packet packet;

        public SendTask(int proto, String destIp, int destPort, int srcPort, ByteBuffer payload, int payloadLength, TcpTunnel tcpTunnel, FileOutputStream outStream, Packet packet) {
            this.proto = proto;
            this.destIp = destIp;
            this.destPort = destPort;
            this.srcPort = srcPort;
            // The copy lets the caller reuse its buffer once enqueueSend returns. put copies the
            // whole backing array and not just its remaining bytes, so a source array longer than
            // 4096 bytes throws BufferOverflowException; writeLoop later reads the array from
            // index 0 for payloadLength bytes.
            if (payload != null) {
                this.payload = ByteBuffer.allocate(4 * 1024);
                this.payload.clear();
                this.payload.put(payload.array());
                this.payload.flip();
            }
            this.payloadLength = payloadLength;
            this.tunnel = tcpTunnel;
            this.outStream = outStream;
            this.packet = packet;
        }
    }

}
