/*
 * Relays traffic between a local side and a remote server over a RemoteChannel that is either TCP
 * or UDP. The local side is a TcpTunnel for TCP, or the tun FileOutputStream plus a template
 * Packet for UDP. getOrCreate keeps one instance per local source port, in tcpConnections or in
 * the LRU udpConnections, and creates the shared Selector and thread pool on first use. A single
 * selector loop passes readable keys to readFromRemote, which writes remote bytes back to the
 * local side. It answers writable keys by sending the head of pendingWrites, which writeData
 * fills. Half-close is tracked with writeClosed and remoteEof, and once both are set the
 * connection closes itself and leaves its cache.
 */
package com.mineza.vpn.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.net.AppLogger;

import com.mineza.vpn.Packet;
import com.mineza.vpn.utils.MyLRUCache;

import protocol.TransportHeader;
import tunnel.TcpTunnel;
import tunnel.WriteRequest;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 作用：数据协议转发
 **/


public class RemoteConnection2 {
    /**
     * Static and created together by initSelector. Every instance shares this pool (for connect
     * attempts and the selector loop) and this selector. releaseAll shuts both down and sets them
     * to null.
     */
    public static ExecutorService executor = null;
    public static Selector selector = null;
    public ProtoType localProtoType; //本地协议
    public ProtoType remoteProtoType; //远端协议
    /**
     * Overwritten by every constructor call, so it holds the context of the most recently created
     * connection.
     */
    public static Context appContext;
    /**
     * Holds UDP-side connections under the key source port plus "UDP", with 100 passed as the
     * capacity. The listener closes every connection the cache reports as removed, which releases
     * its channel and selector mapping.
     */
    public static final MyLRUCache udpConnections = new MyLRUCache(100, (new MyLRUCache.EvictionListener() {
        @Override
        public void onRemoved(Object value) {
            this.onEvict((RemoteConnection2) value);
        }

        public void onEvict(RemoteConnection2 connection) {
            connection.close();
            AppLogger.debug("Tunneling-Tcp-Nonstop", "udpConnections cleanUp, set size:" + tcpConnections.size());
        }
    }));
    /**
     * Keyed by source port plus "TCP", for example "40312TCP". It is written by getOrCreate on
     * caller threads and emptied by close(), which can run on the selector thread.
     */
    public static ConcurrentHashMap tcpConnections = new ConcurrentHashMap();
    /**
     * Maps each SelectionKey to its owning connection so the selector loop can dispatch events. It
     * is a plain HashMap, so every access is done inside synchronized(keyConnections).
     */
    public static HashMap keyConnections = new HashMap();
    /**
     * 20 bytes of IPv4 header plus 8 bytes of UDP header. sendData strips this prefix from
     * outgoing UDP data, and writeToTunnel reserves it in front of incoming payloads.
     */
    public final int headerLength = 28;
    /**
     * Only connect sets "1", the retry task sets "-1" after three failed attempts, and close sets
     * "-2". readFromRemote and sendData act only while it is "1".
     */
    public String connectStatus = "0"; //0 未连接,1已连接,-1连接失败,-2断开
    public RemoteChannel channel;
    public TcpTunnel tunnel;
    /**
     * Reused for every read, so one selector event delivers at most 20480 bytes to the local side.
     */
    public ByteBuffer readBuffer;
    public FileOutputStream tunOutput;
    public Packet packet;
    public String localProtoName = "";
    public String remoteProtoName = "";
    public String remoteIP; //远端IP
    public int remotePort; //远端端口
    public int sourcePort; //本地端口
    public SelectionKey selectionKey;
    public String logTag = "Tunneling-Nonstop-";
    public String connectionInfo = "";
    /**
     * Set by closeWrite once the local side has asked to end its sending direction.
     * updateInterestOps then stops asking for OP_WRITE.
     */
    public boolean writeClosed = false;
    /**
     * Set by readFromRemote when a read returns zero or less. It removes OP_READ, and together
     * with writeClosed it triggers close().
     */
    public boolean remoteEof = false;

    public static String getConnectionInfo(RemoteConnection2 connection) {
        return connection.connectionInfo;
    }


    /**
     * close() also removes its own entry, but the ConcurrentHashMap iterator tolerates that. The
     * final clear() drops any entry added during the loop.
     */
    public static void closeAllTcp() {
        Iterator iterator = tcpConnections.values().iterator();

        while(iterator.hasNext()) {
            RemoteConnection2 value = (RemoteConnection2)iterator.next();
            value.close();
            iterator.remove();
        }

        tcpConnections.clear();
    }

    /**
     * The whole loop runs while holding the cache's monitor. Each entry is closed first and then
     * removed through the iterator.
     */
    public static void closeAllUdp() {
        synchronized(udpConnections) {
            Iterator iterator = udpConnections.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                RemoteConnection2 value = (RemoteConnection2)entry.getValue();
                value.close();
                iterator.remove();
            }

            udpConnections.clear();
        }
    }

    /**
     * Connections are closed while the selector still exists. shutdownNow then interrupts the
     * selector loop and any connect retries, and the selector is closed last. The next getOrCreate
     * sees a null selector and rebuilds both.
     */
    public static void releaseAll() {
        closeAllTcp();
        closeAllUdp();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }

        if (selector != null) {
            try {
                selector.close();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }

            selector = null;
        }

    }

    /**
     * Returns null when a protocol is neither TCP nor UDP, remoteIP is null or empty, or
     * remotePort is negative. It also returns null when TCP lacks a tunnel, or UDP lacks tunOutput
     * or packet. A cached connection is returned for its source port whatever remoteIP and
     * remotePort this call passes.
     */
    public static RemoteConnection2 getOrCreate(Context context, ProtoType localProtoType, ProtoType remoteProtoType, String remoteIP, int remotePort, TcpTunnel tunnel, FileOutputStream tunOutput, Packet packet) {
        if (selector == null) {
            // Double-checked locking on the class, so concurrent first callers start only one
            // selector loop.
            synchronized(RemoteConnection2.class) {
                if (selector == null) {
                    initSelector();
                }
            }
        }

        if ((localProtoType != ProtoType.PROTO_TYPE_TCP && localProtoType != ProtoType.PROTO_TYPE_UDP
                || remoteProtoType != ProtoType.PROTO_TYPE_TCP && remoteProtoType != ProtoType.PROTO_TYPE_UDP)) {
            AppLogger.debug("Tunneling-Tcp-Nonstop", "Create RemoteConnection Error localProtoType:" + localProtoType + ",remoteProtoType:" + remoteProtoType);
            return null;
        } else {
            int srcPort;
            if (remoteIP != null && !remoteIP.equals("") && remotePort >= 0) {
                if (localProtoType == ProtoType.PROTO_TYPE_TCP && tunnel == null) {
                    AppLogger.debug("Tunneling-Tcp-Nonstop", "TcpTunnel cannot be null");
                    return null;
                } else if (localProtoType == ProtoType.PROTO_TYPE_UDP && (tunOutput == null || packet == null)) {
                    AppLogger.debug("Tunneling-Tcp-Nonstop", "FileOutputStream and Packet cannot be null");
                    return null;
                } else {
                    RemoteConnection2 result;
                    if (localProtoType == ProtoType.PROTO_TYPE_TCP) {
                        // For TCP the cache key comes from the tunnel's source port.
                        srcPort = tunnel.getSrcPort();
                        result = (RemoteConnection2)tcpConnections.get(srcPort + "TCP");
                        if (result != null) {
                            AppLogger.debug("Tunneling-Tcp-Nonstop", result.connectionInfo + ",get exist TCP RemoteConnectionNonstop, set size:" + tcpConnections.size());
                            return result;
                        } else {
                            result = new RemoteConnection2(context, localProtoType, remoteProtoType, remoteIP, remotePort, srcPort, tunnel, tunOutput, packet);
                            tcpConnections.put(srcPort + "TCP", result);
                            AppLogger.debug("Tunneling-Tcp-Nonstop", result.connectionInfo + ",create new TCP RemoteConnectionNonstop, set size:" + tcpConnections.size());
                            return result;
                        }
                    } else if (localProtoType == ProtoType.PROTO_TYPE_UDP) {
                        TransportHeader header = new TransportHeader(packet.backingBuffer.array(), 20);
                        // The UDP source port is read from the transport header after a 20-byte
                        // IPv4 header. Masking keeps the low 16 bits, so a value read as the
                        // signed short -1 becomes 65535 and the key becomes "65535UDP".
                        srcPort = header.getSourcePort() & '\uffff';
                        result = (RemoteConnection2)udpConnections.get(srcPort + "UDP");
                        if (result != null) {
                            AppLogger.debug("Tunneling-Tcp-Nonstop", result.connectionInfo + ",get exist UDP RemoteConnectionNonstop, set size:" + udpConnections.size());
                            return result;
                        } else {
                            result = new RemoteConnection2(context, localProtoType, remoteProtoType, remoteIP, remotePort, srcPort, tunnel, tunOutput, packet);
                            udpConnections.put(srcPort + "UDP", result);
                            AppLogger.debug("Tunneling-Tcp-Nonstop", result.connectionInfo + ",create new UDP RemoteConnectionNonstop, set size:" + udpConnections.size());
                            return result;
                        }
                    } else {
                        return null;
                    }
                }
            } else {
                AppLogger.debug("Tunneling-Tcp-Nonstop", "remote IP and port error");
                return null;
            }
        }
    }

    /**
     * Starts exactly one long-running task on the new pool. It blocks in select, handles each
     * ready key, and removes the key from the selected set so it is not handled twice.
     */
    public static void initSelector() {
        try {
            executor = Executors.newCachedThreadPool();
            selector = Selector.open();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        // select() returns 0 after a wakeup() from connect or updateInterestOps.
                        // The 10 ms sleep lets those threads finish register or interestOps before
                        // the loop blocks again.
                        if (selector.select() != 0) {
                            if (selector.selectedKeys() == null) {
                                continue;
                            }
                            Iterator localIterator = selector.selectedKeys().iterator();
                            long time = System.currentTimeMillis();

                            while (localIterator.hasNext()) {
                                SelectionKey key = (SelectionKey) localIterator.next();
                                if (key.isValid()) {
                                    // The checks are an else-if, so a key that is both readable
                                    // and writable only reads this round. OP_WRITE stays in its
                                    // interest set, so the next select reports it again.
                                    if (key.isReadable()) {

                                        AppLogger.debug("Tunneling-Tcp-Nonstop", "key.isReadable,time=" + time + ",key=" + key.toString());
                                        RemoteConnection2 connection;
                                        synchronized (keyConnections) {
                                            connection = (RemoteConnection2) keyConnections.get(key);
                                        }
                                        if (connection != null) {
                                            AppLogger.debug("Tunneling-Tcp-Nonstop", "receievMessage,time=" + time + ",key=" + key.toString() + "," + getConnectionInfo(connection));
                                            connection.readFromRemote();
                                        }
                                    } else if (key.isWritable()) {

                                        AppLogger.debug("Tunneling-Tcp-Nonstop", "key.isWritable,time=" + time + ",key=" + key.toString());
                                        RemoteConnection2 connection;
                                        synchronized (keyConnections) {
                                            connection = (RemoteConnection2) keyConnections.get(key);
                                        }
                                        if (connection != null) {
                                            AppLogger.debug("Tunneling-Tcp-Nonstop", "sendmessage,time=" + time + ",key=" + key.toString() + "," + getConnectionInfo(connection) + ",needWriteData size:" + connection.pendingWrites.size());
                                            // Each writable event sends at most one queued
                                            // request. updateInterestOps afterwards drops OP_WRITE
                                            // once the queue is empty.
                                            WriteRequest request = (WriteRequest) connection.pendingWrites.peek();
                                            if (request != null) {
                                                try {
                                                    connection.pendingWrites.removeFirst();
                                                } catch (Exception exception) {
                                                    exception.printStackTrace();
                                                }

                                                //buffer 为空表示请求关闭写端
                                                if (request.mBuffer != null) {
                                                    connection.sendData(request.mBuffer);
                                                } else {
                                                    connection.closeWrite();
                                                }
                                            }

                                            connection.updateInterestOps();
                                        }
                                    }
                                }

                                localIterator.remove();
                            }

                            continue;
                        }

                        Thread.sleep(10L);
                    }
                } catch (Exception e) {
                    // Any exception from the loop body leaves the while loop, so the selector
                    // thread ends and no further events are handled.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Requires executor to exist, which getOrCreate ensures by calling initSelector first. The
     * connect task calls connect() at most three times, 10 ms apart. If the first and second calls
     * fail, each sleeps; if the third fails, it sets status "-1" and stops. An interrupt during
     * the sleep stops the retries without changing the status.
     */
    public RemoteConnection2(Context context, ProtoType localProtoType, ProtoType remoteProtoType, String remoteIP, int remotePort, int sourcePort, TcpTunnel tunnel, FileOutputStream tunOutput, Packet packet) {
        this.readBuffer = ByteBuffer.allocate(20480);
        this.pendingWrites = new LinkedBlockingDeque();
        appContext = context;
        this.localProtoType = localProtoType;
        this.remoteProtoType = remoteProtoType;
        this.remoteIP = remoteIP;
        this.remotePort = remotePort;
        this.sourcePort = sourcePort;
        this.tunnel = tunnel;
        this.tunOutput = tunOutput;
        this.packet = packet;
        this.localProtoName = localProtoType == ProtoType.PROTO_TYPE_TCP ? "TCP" : "UDP";
        this.remoteProtoName = remoteProtoType == ProtoType.PROTO_TYPE_TCP ? "TCP" : "UDP";
        this.logTag = "Tunneling-Tcp-Nonstop-" + this.localProtoName + "-" + this.remoteProtoName;
        this.connectionInfo = "remoteIP:" + this.remoteIP + ",remotePort:" + this.remotePort + ",sourcePort:" + this.sourcePort;
        this.connectStatus = "0";
        this.channel = RemoteChannel.open(this.remoteProtoType);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int attempts = 0;

                while (connect() < 0) {
                    ++attempts;

                    try {
                        if (attempts >= 3) {
                            connectStatus = "-1";
                            break;
                        }

                        Thread.sleep(10L);
                    } catch (InterruptedException ignored) {
                        break;
                    }
                }

            }
        });
    }

    /**
     * Safe to call more than once: it removes this connection from its cache, for TCP asks the
     * tunnel to close by queuing a WriteRequest with a null buffer, and sets status "-2". It then
     * drops the key mapping, discards unsent requests and closes the channel.
     */
    public void close() {
        AppLogger.debug(this.logTag, this.connectionInfo + ",close,srcPort:" + this.channel.getLocalPort() + ",destinationIP:" + this.remoteIP + ",destinationPort:" + this.remotePort);
        if (this.localProtoType == ProtoType.PROTO_TYPE_TCP) {
            tcpConnections.remove(this.sourcePort + "TCP");
            try {
                //请求关闭本地连接
                this.tunnel.enqueueWrite(new WriteRequest(null, 1));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if (this.localProtoType == ProtoType.PROTO_TYPE_UDP) {
            udpConnections.remove(this.sourcePort + "UDP");
        }

        this.connectStatus = "-2";
        if (this.selectionKey != null) {
            synchronized (keyConnections) {
                keyConnections.remove(this.selectionKey);
            }
            this.selectionKey = null;
        }

        this.pendingWrites.clear();

        try {
            this.channel.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shuts only the outgoing direction. If the remote side has already reached EOF, nothing is
     * left to relay and the connection is fully closed.
     */
    public void closeWrite() {
        if (this.channel != null) {
            try {
                AppLogger.debug(this.logTag, this.connectionInfo + ",closeWrite");
                this.channel.closeWrite();
                this.writeClosed = true;
                this.updateInterestOps();
                if (this.remoteEof) {
                    this.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns 0 once connected and registered, -1 on any failure or exception. It needs a
     * non-empty remoteIP and a port above 0, which is stricter than the port >= 0 accepted by
     * getOrCreate.
     */
    public int connect() {
        try {
            if (!TextUtils.isEmpty(this.remoteIP) && this.remotePort > 0) {
                this.channel.protect();
                AppLogger.debug(this.logTag, this.connectionInfo + ",应用开始建立连接---前,remote IP:" + remoteIP + ",remote port:" + remotePort);
                boolean connected = this.channel.connect(new InetSocketAddress(this.remoteIP, this.remotePort));

                AppLogger.debug(this.logTag, this.connectionInfo + ",应用开始建立连接---后,remote IP:" + remoteIP + ",remote port:" + remotePort);
                if (connected) {
                    this.connectStatus = "1";
                    if (this.channel.tcpSocket() != null) {
                        this.channel.tcpSocket().setTcpNoDelay(true);
                    }

                    // The channel is switched to non-blocking only after the blocking connect has
                    // succeeded, because selector registration needs non-blocking mode.
                    this.channel.configureBlocking(false);
                    AppLogger.debug(this.logTag, this.connectionInfo + ",注册前,remote IP:" + remoteIP + ",remote port:" + remotePort + ",本地端口号:" + channel.getLocalPort());
                    // Waking the selector first keeps register from waiting behind a select() that
                    // is already blocked.
                    selector.wakeup();
                    this.selectionKey = this.channel.register(selector, SelectionKey.OP_READ, this);
                    AppLogger.debug(this.logTag, this.connectionInfo + ",注册后,remote IP:" + remoteIP + ",remote port:" + remotePort + ",本地端口号:" + channel.getLocalPort());
                    synchronized (keyConnections) {
                        keyConnections.put(this.selectionKey, this);
                    }
                    // Adds OP_WRITE if writeData queued requests before the connection was ready.
                    this.updateInterestOps();
                    AppLogger.debug(this.logTag, this.connectionInfo + ",已连接,remote IP:" + remoteIP + ",remote port:" + remotePort + ",本地端口号:" + channel.getLocalPort());
                    return 0;
                } else {
                    AppLogger.debug(this.logTag, this.connectionInfo + ",连接失败,remote IP:" + remoteIP + ",remote port:" + remotePort + ",本地端口号:" + channel.getLocalPort());
                    return -1;
                }
            } else {
                AppLogger.debug(this.logTag, this.connectionInfo + ",IP为NULL,请重新获取IP");
                return -1;
            }
        } catch (Exception e) {
            AppLogger.debug(this.logTag, this.connectionInfo + ",连接失败(异常),remote IP:" + this.remoteIP + ",remote port:" + this.remotePort + ",本地端口号:" + this.channel.getLocalPort());
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Runs on the selector thread. If the status is anything but "1", the connection is closed
     * instead of read.
     */
    public void readFromRemote() {
        if ("1".equals(this.connectStatus)) {
            try {

                int rds = this.channel.read(this.readBuffer);
                AppLogger.debug(this.logTag, this.connectionInfo + ", 读取:" + rds + ",srcPort:" + this.channel.getLocalPort() + ",destinationIP:" + this.remoteIP + ",destinationPort:" + this.remotePort);

                // Exactly rds bytes are copied out before the shared buffer is cleared. A read of
                // 0 is handled the same as -1, as end of stream.
                if (rds > 0) {
                    writeToTunnel(Arrays.copyOf(this.readBuffer.array(), rds));
                    this.readBuffer.clear();
                } else {
                    this.readBuffer.clear();
                    this.remoteEof = true;
                    this.updateInterestOps();
                    if (this.writeClosed) {
                        this.close();
                    }

                    AppLogger.debug(this.logTag, this.connectionInfo + ", remote conn EOF:,remote IP:" + this.remoteIP + ",remote port:" + this.remotePort);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.close();
                AppLogger.debug(this.logTag, this.connectionInfo + ", remote conn Exception:,remote IP:" + this.remoteIP + ",remote port:" + this.remotePort);
            }
        } else {
            this.close();
        }

    }

    /**
     * For TCP the bytes are queued on the tunnel, or dropped if it is not writable. For UDP a
     * buffer of 28 + length bytes is filled from offset 28, so a 100-byte reply fills bytes 28 to
     * 127. A copy of the template packet then gets that buffer through updateUDPBuffer, and the
     * copy's whole backing array is written to tunOutput.
     */
    public void writeToTunnel(byte[] bytes) {
        if (localProtoType == ProtoType.PROTO_TYPE_TCP) {
            ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
            buffer.put(bytes);
            buffer.flip();
            if (this.tunnel != null && this.tunnel.isWritable()) {
                AppLogger.debug(this.logTag, this.connectionInfo + ",write tcptunnel size:" + bytes.length + ",remote IP:" + this.remoteIP + ",remote port:" + this.remotePort);
                TcpTunnel tcpTunnel = this.tunnel;
                tcpTunnel.enqueueWrite(new WriteRequest(buffer, 0));
            } else {
                Log.d(this.logTag, this.connectionInfo + ",tcptunnel is Closed,remote IP:" + this.remoteIP + ",remote port:" + this.remotePort);
            }

            buffer.clear();
        } else if (localProtoType == ProtoType.PROTO_TYPE_UDP) {
            int length = bytes.length;
            ByteBuffer buffer = ByteBuffer.allocate(headerLength + length);
            buffer.position(headerLength);

            buffer.put(bytes);

            Packet forSend = this.packet.duplicated();
            forSend.updateUDPBuffer(buffer, length);
            try {
                this.tunOutput.write(forSend.backingBuffer.array());
            } catch (IOException e) {
                e.printStackTrace();
            }

            buffer.clear();
        }
    }

    /**
     * Sends the whole backing array of the buffer, ignoring its position and limit. For UDP the
     * first 28 bytes are cut off, so a 540-byte array sends 512 bytes. Nothing is sent unless the
     * status is "1" and the write side is open.
     */
    public void sendData(ByteBuffer buffer) {
        if (!"1".equals(this.connectStatus)) {
            AppLogger.debug(this.logTag, this.connectionInfo + ",sendmessage connectStats:" + this.connectStatus + ",srcPort:" + this.channel.getLocalPort() + ",destinationIP:" + this.remoteIP + ",destinationPort:" + this.remotePort);
        } else if (this.writeClosed) {
            AppLogger.debug(this.logTag, this.connectionInfo + ",sendmessage write closed connectStats:" + this.connectStatus + ",srcPort:" + this.channel.getLocalPort() + ",destinationIP:" + this.remoteIP + ",destinationPort:" + this.remotePort);
        } else {
            try {
                byte[] data = new byte[0];
                if (buffer != null) {
                    data = buffer.array();

                    buffer.clear();
                }

                //UDP 数据去掉 IP 与 UDP 头
                if (this.localProtoType == ProtoType.PROTO_TYPE_UDP) {
                    data = Arrays.copyOfRange(data, this.headerLength, data.length);
                }

                ByteBuffer outBuffer = ByteBuffer.allocate(data.length);
                outBuffer.put(data);
                outBuffer.flip();
                AppLogger.debug(this.logTag, this.connectionInfo + ",发送数据:srcPort:" + this.channel.getLocalPort() + ",destinationIP:" + this.remoteIP + ",destinationPort:" + this.remotePort);
                AppLogger.debug(this.logTag, this.connectionInfo + ",消耗流量：" + data.length);
                long startTime = System.currentTimeMillis();

                // Loops while the non-blocking channel accepts nothing. The 1000 ms limit counts
                // from the start of this send, not from the last successful write, and hitting it
                // closes the connection.
                while (outBuffer.hasRemaining()) {
                    int written = channel.write(outBuffer);
                    AppLogger.debug(this.logTag, this.connectionInfo + ",写入:" + written);
                    if (written == 0) {
                        long now = System.currentTimeMillis();
                        if (now - startTime > 1000L) {
                            close();
                            break;
                        }
                    }
                }

                outBuffer.clear();
            } catch (Exception e) {
                this.close();
                AppLogger.debug(this.logTag, this.connectionInfo + ",写入异常:" + e.getMessage() + ",srcPort:" + this.channel.getLocalPort() + ",destinationIP:" + this.remoteIP + ",destinationPort:" + this.remotePort);
                e.printStackTrace();
            }
        }

    }

    /**
     * Asks for OP_READ until remote EOF, and for OP_WRITE only while requests are queued and the
     * write side is open. For example, with remoteEof set and two requests queued, ops is OP_WRITE
     * alone; with both flags set, ops is 0. wakeup makes the selector thread apply the change.
     */
    public void updateInterestOps() {
        int ops = this.remoteEof ? 0 : SelectionKey.OP_READ;
        if (!this.writeClosed && pendingWrites.size() > 0) {
            ops |= SelectionKey.OP_WRITE;
        }

        RemoteConnection2.selector.wakeup();
        SelectionKey key = this.selectionKey;
        if (key != null) {
            key.interestOps(ops);
        }
    }

    /**
     * Callers queue outgoing data here from any thread. A request with a null buffer closes the
     * write side when it reaches the head of the queue. The deque is created without a bound.
     */
    public boolean writeData(WriteRequest writeRequest) {
        boolean result = this.pendingWrites.offer(writeRequest);
        AppLogger.debug(this.logTag, this.connectionInfo + ",writeData result:" + result + ",src port=" + this.channel.getLocalPort() + ",needWriteData size:" + this.pendingWrites.size());
        this.updateInterestOps();
        return result;
    }

    /**
     * A FIFO queue filled by writeData and drained one request per writable event by the selector
     * loop. close() clears it.
     */
    public LinkedBlockingDeque pendingWrites;
}
