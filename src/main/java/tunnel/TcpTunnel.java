/*
 * Relays one client TCP connection in either proxy mode (mTunnelMode 0) or nonstop mode (1). The
 * real remote host and port come from the NAT table, keyed by the inner channel's peer port.
 * onReadable reads client bytes and hands them either to a RemoteConnection2 or to the per-host
 * RemoteConnection through enqueueSend. Data for the client is queued with enqueueWrite and
 * drained by onWritable, which packs queued buffers into one 20 KB buffer and reports queue water
 * levels upstream. updateInterestOps keeps the selection key in step with the shutdown flags and
 * the queue, and once closeRead and closeWrite have both run, the tunnel is disposed.
 */
package tunnel;

import android.os.Build;
import android.text.TextUtils;

import com.mineza.vpn.nat.NatSession;
import com.mineza.vpn.server.ProtoType;
import com.mineza.vpn.server.RemoteConnection;
import com.mineza.vpn.server.RemoteConnection2;
import com.mineza.vpn.service.WuVpnService;

import org.greenrobot.eventbus.EventBus;
import nat.NatTable;
import tcpproxy.TcpProxyServer;
import report.ReportEvents;
import app.net.AppLogger;
import app.net.IpUtils;
import app.net.VpnManager;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TcpTunnel {
    /**
     * Incremented by every constructor and decremented in dispose only while the inner channel is
     * still open; one static counter is shared by all tunnels.
     */
    public static long sessionCount = 0;// 会话数
    /**
     * Shared by all tunnels, and the constructor replaces it when it has been shut down. dispose
     * casts it to ThreadPoolExecutor for logging, which matches what Executors.newCachedThreadPool
     * returns.
     */
    public static ExecutorService cachedThreadPool = Executors.newCachedThreadPool();//没有核心线程，全是非核心线程

    /**
     * Maps a remote host name to the bytes written toward the client since that host's last
     * report; static, so every tunnel to one host adds to the same entry.
     */
    public static final Map downloadedBytes = new HashMap();

    /**
     * dispose sets this to null, and isWritable and onReadable then treat the tunnel as closed.
     */
    public SocketChannel mInnerChannel;
    public boolean mHttpsSession = false;
    /**
     * Reused for every client read and cleared before each one, so at most 4096 bytes are
     * forwarded per readable event.
     */
    public final ByteBuffer mReceiveBuffer = ByteBuffer.allocate(4096);
    public boolean mDisposed = false;
    public String mRemoteHost = "";
    public String mRemoteIpAddress = "";
    public int mRemotePort = 0;
    public int mSrcPort = 0;
    /**
     * Half-close flags, each set once by closeRead or closeWrite; whichever call sets the second
     * flag disposes the tunnel.
     */
    public boolean mReadShutdown = false;
    public boolean mWriteShutdown = false;

    public boolean mReadEof = false;
    public boolean mWriteEof = false;
    public RemoteConnection2 mRemoteConnectionNonstop;

    /**
     * dispose cancels both futures when they are set, interrupting them only if mCancelInterrupt
     * is true.
     */
    public Future timeoutFuture = null;
    public Future closeFuture = null;
    public boolean mCancelInterrupt = true;

    //The blocking queue is used mainly when one thread is generating objects which should be consumed by another thread
    public final int mWriteQueueSizeLimit = 256;
    /**
     * Bounded to 256 requests, and offer in enqueueWrite returns false instead of blocking when
     * the queue is full. A request with a null buffer makes onWritable close both directions.
     */
    public LinkedBlockingDeque<WriteRequest> mWriteRequestQueue = new LinkedBlockingDeque<>(mWriteQueueSizeLimit);

    /**
     * Staging buffer for onWritable, which packs as many queued buffers as fit into its 20480
     * bytes before writing.
     */
    public ByteBuffer mSendRemainBuffer = ByteBuffer.allocate(20 * 1024);
    public int mTunnelMode = 0;// 0 stand for proxy  1 stand for nonstop
    /**
     * Raw 16-bit source port from the NAT entry; mSrcPort holds the same value read as unsigned.
     */
    public short mRemotePortVPN;
    /**
     * While null, updateInterestOps applies nothing and dispose skips removing the proxy session.
     */
    public SelectionKey selectionKey = null;
    public Selector mSelector = null;

    // write queue size thresholds and the water levels reported for them
    public final int mWaterLine1 = 64;
    public final int mWaterLine2 = 128;
    public final int mWaterLine3 = 192;
    public final int level14 = 14;
    public final int level15 = 15;
    public final int level16 = 16;
    public final int level17 = 17;

    /**
     * Last level sent by notifyWaterLevel; it starts at level14, so nothing is reported until the
     * queue reaches 64 entries.
     */
    public int mWaterLevel = level14;

    /**
     * Counts the session and fills the endpoint fields from the NAT entry. When
     * shouldDirectConnect accepts the address or host, it switches to nonstop mode and obtains a
     * RemoteConnection2. Without a NAT entry the host stays empty, both ports stay 0 and the mode
     * stays 0.
     */
    public TcpTunnel(SocketChannel innerChannel) {
        mInnerChannel = innerChannel;
        sessionCount++;
        if (cachedThreadPool.isShutdown()) {
            cachedThreadPool = Executors.newCachedThreadPool();
        }
        //find the NAT session for the client port
        NatSession natSession = NatTable.getSession((short) mInnerChannel.socket().getPort());
        if (null != natSession) {
            mRemotePortVPN = natSession.localPort;// srcPort from network
            mRemoteHost = natSession.remoteHost;
            // Falls back to the textual remote IP when the NAT entry carries no host name.
            if (TextUtils.isEmpty(mRemoteHost)) {
                mRemoteHost = IpUtils.toIpString(natSession.remoteIP);
            }
            mRemoteIpAddress = IpUtils.toIpString(natSession.remoteIP);
            // Masking maps the signed short back to 0..65535; for example, a stored -1 becomes
            // 65535.
            mRemotePort = natSession.remotePort & 0xFFFF;
            mSrcPort = mRemotePortVPN & 0xFFFF;

            AppLogger.debug("TcpTunnel", "TcpTunnel create:" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);

            if (WuVpnService.shouldDirectConnect(mRemoteIpAddress, mRemoteHost)) {
                AppLogger.debug("TcpTunnel", "直连请求");
                mTunnelMode = 1;
                mRemoteConnectionNonstop = RemoteConnection2.getOrCreate(null,
                        ProtoType.PROTO_TYPE_TCP,
                        ProtoType.PROTO_TYPE_TCP,
                        mRemoteHost, mRemotePort, this, null, null);
            }
        }
    }


    /**
     * Drops pending client-bound data; closeWrite calls it on both its normal and its failure
     * path.
     */
    public void clearWriteQueue() {
        mWriteRequestQueue.clear();
    }

    /**
     * read closed by client
     * mTunnelMode: 0 stand for proxy  1 stand for nonstop
     */
    public synchronized void closeRead() {

        // In proxy mode the connect notice (code 12) goes out on every call, even when the read
        // side is already shut.
        if (mTunnelMode == 0) {    //proxy
            sendConnectNotice();
        }

        if (!mReadShutdown) {
            // In nonstop mode the half-close is forwarded as a kind-1 WriteRequest with no buffer.
            if (mTunnelMode == 1 && mRemoteConnectionNonstop != null) {    //Nonstop
                AppLogger.debug("Tunneling-Tcp-Nonstop", "TcpTunnel Nonstop write EOF, remote IP:" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);
                mRemoteConnectionNonstop.writeData(new WriteRequest(null, 1));
            }
            // Setting the flag makes updateInterestOps drop OP_READ, so onReadable stops being
            // selected.
            mReadShutdown = true;
            updateInterestOps();
            if (mWriteShutdown && !mDisposed) {
                dispose();
                AppLogger.debug("Tunneling-Tcp", "TcpTunnel exception closeRead dispose");
            }
        }
    }

    /**
     * Shuts the client socket's output once, drops queued writes and disposes if reading was
     * already shut. The version branch is needed because SocketChannel.shutdownOutput exists only
     * from Android N, so older versions go through the socket. On IOException the flag is already
     * set, and the queue is still cleared and dispose still runs when reading is shut.
     */
    public synchronized void closeWrite() {
        try {
            if (!mWriteShutdown) {
                mWriteShutdown = true;
                if (mInnerChannel != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mInnerChannel.shutdownOutput();
                    } else {
                        mInnerChannel.socket().shutdownOutput();
                    }
                }
                clearWriteQueue();
                updateInterestOps();
                if (mReadShutdown && !mDisposed) {
                    dispose();
                    AppLogger.debug("Tunneling-Tcp", "TcpTunnel exception closeWrite dispose");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            clearWriteQueue();
            if (mReadShutdown && !mDisposed) {
                dispose();
                AppLogger.debug("Tunneling-Tcp", "TcpTunnel exception closeWrite dispose");
            }
        }
    }

    /**
     * The cleanup steps run only while mInnerChannel is non-null, so a second call skips them.
     * Exceptions are printed and swallowed. The disconnect notice is scheduled on every call,
     * including repeated ones.
     */
    public void dispose() {
        try {
            if (mInnerChannel != null) {
                AppLogger.debug("Tunneling-Tcp", "TcpTunnel dispose sessionCount:" + sessionCount
                        + ",needWriteData.size():" + mWriteRequestQueue.size() + ",remote IP:" + mRemoteHost
                        + ",remote port:" + mRemotePort + ",src port:" + mSrcPort
                        + ",cachedThreadPool size:" + ((ThreadPoolExecutor) cachedThreadPool).getActiveCount());

                mDisposed = true;
                if (timeoutFuture != null) {
                    timeoutFuture.cancel(mCancelInterrupt);
                    timeoutFuture = null;
                }
                if (closeFuture != null) {
                    closeFuture.cancel(mCancelInterrupt);
                    closeFuture = null;
                }
                // Nulling the channel makes isWritable return false and makes onReadable close
                // reading on later events.
                mInnerChannel.close();
                mInnerChannel = null;
                sessionCount--;

                if (selectionKey != null) {
                    //Remove the session of input key
                    TcpProxyServer.removeSession(selectionKey);
                    selectionKey = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The notice reads mSrcPort, mRemoteHost and mRemotePort when it runs, ten seconds after
        // dispose.
        VpnManager.scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                sendDisconnectNotice();
            }
        }, 10, TimeUnit.SECONDS);
    }

    /**
     * Tells RemoteConnection that this source port, host and port are no longer connected for TCP.
     */
    private void sendDisconnectNotice() {
        RemoteConnection.setConnected(mSrcPort, mRemoteHost, mRemotePort, "TCP", false);
    }

    /**
     * Returns false without queuing when the tunnel has no channel, is write-shut or is disposed,
     * and also when the 256-entry queue is full. updateInterestOps then adds OP_WRITE whenever
     * requests are queued, so the selector will call onWritable.
     */
    public boolean enqueueWrite(WriteRequest args) {
        synchronized (this) {
            if (!isWritable()) {
                return false;
            }
            boolean offerResult = mWriteRequestQueue.offer(args);
            updateInterestOps();
            return offerResult;
        }
    }

    /**
     * Maps queue size to a level: below 64 gives 14, 64 to 127 gives 15, 128 to 191 gives 16, and
     * 192 or more gives 17. For example, 130 queued requests yield level16.
     */
    public int computeWaterLevel() {
        if (mWriteRequestQueue.size() < mWaterLine1) {
            return level14;
        }
        if (mWriteRequestQueue.size() < mWaterLine2) {
            return level15;
        }
        if (mWriteRequestQueue.size() < mWaterLine3) {
            return level16;
        }
        return level17;
    }

    public int getSrcPort() {
        return mSrcPort;
    }

    /**
     * Counts bytes written to the client per remote host and reports every 30 MB.
     */
    public final void recordDownload(long size) {

        // Zero or negative sizes, such as a write that made no progress, add nothing.
        if (size <= 0) {
            return;
        }
        if (null == mRemoteHost) {
            return;
        }

        // An absent host starts from 0, so the first write to a new host creates its entry.
        Long downloaded = (Long) downloadedBytes.get(mRemoteHost);
        if (null == downloaded) {
            downloaded = 0L;
        }

        downloaded += size;

        final String tn = Thread.currentThread().getName();

        AppLogger.debug("DownloadReport", "update downloaded: " + mRemoteHost + ": " + downloaded + " t: " + tn);

        // The threshold is 31457280 bytes. When it is reached, the whole-MB count is posted on the
        // EventBus with the user and device ids, and the counter resets to 0, discarding the
        // remainder. For example, 32000000 bytes reports 30 MB.
        if (downloaded >= 30 * 1024 * 1024) {
            final int downloadedMB = (int) (downloaded / 1024 / 1024);
            AppLogger.error("DownloadReport", "reportDownload " + mRemoteHost + " downloaded: " + downloadedMB + "MB. t: " + tn);

            EventBus.getDefault().post(new ReportEvents.DownloadReportEvent(
                    WuVpnService.userId, WuVpnService.deviceId,
                    mRemoteHost, downloadedMB));

            downloadedBytes.put(mRemoteHost, 0L);

        } else {
            downloadedBytes.put(mRemoteHost, downloaded);
        }

    }

    /**
     * Synchronized like enqueueWrite and the close methods, so it sees their flag changes.
     */
    public synchronized boolean isWritable() {
        if (mInnerChannel != null) {
            return (!mWriteShutdown && !mDisposed);
        } else {
            return false;
        }
    }


    /**
     * <p>
     * remoteConnectionNonstop.writeData or
     * enqueueSend
     */
    public void onReadable() {
        try {
            // A missing or disconnected channel is handled as end of client input.
            if (mInnerChannel == null || !mInnerChannel.isConnected()) {
                AppLogger.debug("Tunneling-Tcp", "TcpTunnel exception mInnerChannel is closed:"
                        + ",remote IP:" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);

                closeRead();
                closeRead();
                return;
            }

            //Clear the buffer to change from read mode to write mode
            mReceiveBuffer.clear();

            // The NAT entry is looked up again on every read, which refreshes the endpoint fields;
            // if the entry is gone, reading is closed.
            NatSession natSession = NatTable.getSession((short) mInnerChannel.socket().getPort());
            if (null != natSession) {
                mRemotePortVPN = natSession.localPort;// srcPort from network
                mRemoteHost = natSession.remoteHost;
                if (TextUtils.isEmpty(mRemoteHost)) {
                    mRemoteHost = IpUtils.toIpString(natSession.remoteIP);
                }
                mRemoteIpAddress = IpUtils.toIpString(natSession.remoteIP);
                mRemotePort = natSession.remotePort & 0xFFFF;
                mSrcPort = mRemotePortVPN & 0xFFFF;
            } else {
                AppLogger.debug("Tunneling-Tcp", "TcpTunnel exception session is null:,remote IP:" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);

                closeRead();
                closeRead();
                return;
            }


            AppLogger.debug("Tunneling-Tcp", "TcpTunnel read:" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);

            // Mode is re-checked on each read, and this branch can switch the tunnel to nonstop;
            // nothing here sets it back to 0.
            if (WuVpnService.shouldDirectConnect(mRemoteIpAddress, mRemoteHost)) {  //nonstop
                mTunnelMode = 1;
                if (null == mRemoteConnectionNonstop) {
                    mRemoteConnectionNonstop = RemoteConnection2.getOrCreate(null,
                            ProtoType.PROTO_TYPE_TCP,
                            ProtoType.PROTO_TYPE_TCP,
                            mRemoteHost, mRemotePort, this, null, null);

                    // Without a nonstop connection the client data stays unread in the socket and
                    // the method just returns.
                    if (null == mRemoteConnectionNonstop) {
                        AppLogger.debug("Tunneling-Tcp-Nonstop", "TcpTunnel Nonstop remoteConnectionNonstop is null" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);

                        return;
                    }
                }

                // A result of 0 or -1 closes the read side in both branches.
                int bytesRead = mInnerChannel.read(mReceiveBuffer);
                if (bytesRead > 0) {
                    mReceiveBuffer.flip();
                    AppLogger.debug("Tunneling-Tcp-Nonstop", "TcpTunnel Nonstop proxy read bytes:" + bytesRead + ",remote IP:" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);

                    // Copies the bytes into their own buffer, so the request does not share
                    // mReceiveBuffer, which is cleared on the next read.
                    byte[] requestData = Arrays.copyOf(mReceiveBuffer.array(), bytesRead);
                    ByteBuffer sendBuffer = ByteBuffer.allocate(bytesRead);
                    sendBuffer.put(requestData);
                    sendBuffer.flip();
                    mRemoteConnectionNonstop.writeData(new WriteRequest(sendBuffer, 0));
                } else if (bytesRead <= 0) {
                    AppLogger.debug("Tunneling-Tcp-Nonstop", "TcpTunnel Nonstop proxy read negative bytes:" + bytesRead + ",remote IP:" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);
                    closeRead();
                }
            } else { // proxy
                // Proxy mode needs the host's RemoteConnection; without one the data stays in the
                // socket and this thread pauses 10 ms before returning.
                RemoteConnection ctx3 = WuVpnService.getRemoteConnection(mRemoteHost);
                if (null == ctx3) {
                    // no connection for this host yet, try again on the next readable event
                    Thread.sleep(10);
                    return;
                }
                int bytesRead = mInnerChannel.read(mReceiveBuffer);
                if (bytesRead > 0) {
                    mReceiveBuffer.flip();
                    AppLogger.debug("Tunneling-Tcp", "mInnerChannel " + ctx3.getNetTypeName() + " proxy read bytes:" + bytesRead + ",remote IP:" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);
                    // Passes the shared mReceiveBuffer and bytesRead directly with code 1, where
                    // sendConnectNotice uses 12 and water levels use 14 to 17.
                    ctx3.enqueueSend(1, mRemoteHost, mRemotePort, mSrcPort, mReceiveBuffer, bytesRead, this, null, null);

                } else if (bytesRead <= 0) {
                    AppLogger.debug("Tunneling-Tcp", "TcpTunnel exception read negative bytes:" + bytesRead + ",remote IP:" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);
                    closeRead();
                }
            }
        } catch (Exception e) {
            // Any failure, including an interrupted sleep, ends the read side.
            AppLogger.debug("Tunneling-Tcp", "TcpTunnel exception io onReadable:" + e.getClass().getCanonicalName() + ":" + e.getMessage() + ",remote IP:" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);
            closeRead();
            closeRead();
        }
    }


    /**
     * Drains the write queue toward the client: it reports a changed water level, then packs
     * queued buffers into mSendRemainBuffer and writes until that buffer is empty. A null-buffer
     * request closes both directions. A write that makes no progress for more than a second closes
     * the tunnel, and so does any exception.
     */
    public void onWritable() {
        try {
            AppLogger.debug("Tunneling-Tcp", "TcpTunnel onWritable take,needWriteData.size():" + mWriteRequestQueue.size() + ",remote IP:" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);
            // The level is computed before draining, so it reflects the backlog at the start of
            // this call.
            int waterLevel = computeWaterLevel();
            if (mWaterLevel != waterLevel) {
                mWaterLevel = waterLevel;
                notifyWaterLevel(mWaterLevel);

                AppLogger.debug("Tunneling-Tcp", "TcpTunnel exception send waterLine:" + mWaterLevel + ",needWriteData.size():" + mWriteRequestQueue.size() + ",remote IP:" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);
            }

            WriteRequest writeRequest = mWriteRequestQueue.peek();
            if (null == writeRequest) {
                updateInterestOps(); // Cancel OP_WRITE.
                return;
            }

            ByteBuffer cacheBuffer = writeRequest.mBuffer;
            // A request without a buffer, such as a kind-1 end marker, is removed and then shuts
            // both directions.
            if (null == cacheBuffer) {
                AppLogger.debug("Tunneling-Tcp", "TcpTunnel exception onWritable mSendRemainBuffer == null needWriteData.size():" + mWriteRequestQueue.size() + ",remote IP:" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);
                try {
                    mWriteRequestQueue.removeFirst();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateInterestOps();
                closeRead();
                closeWrite();
                return;
            }
            // merge queued buffers into one send buffer while they fit
            mSendRemainBuffer.clear();
            // Packs while the next buffer's limit fits in the room left. For example, with 19000
            // bytes packed and a 2000-byte buffer next, 21000 exceeds 20480 and the loop stops.
            while (mSendRemainBuffer.position() + cacheBuffer.limit() <= mSendRemainBuffer.capacity()) {
                mSendRemainBuffer.put(cacheBuffer);
                try {
                    mWriteRequestQueue.removeFirst();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each removal re-checks OP_WRITE, which is cleared once the queue is empty.
                updateInterestOps();
                writeRequest = mWriteRequestQueue.peek();
                if (null == writeRequest) {
                    break;
                }
                cacheBuffer = writeRequest.mBuffer;
                if (null == cacheBuffer) {
                    break;
                }
            }
            int writeSize = 0;
            // Flip switches the packed buffer to draining; the loop keeps writing until every
            // packed byte is sent or the tunnel stops being writable.
            mSendRemainBuffer.flip();
            long startTime = System.currentTimeMillis();
            while (mSendRemainBuffer.hasRemaining()) {
                // Stops if the tunnel was shut or disposed during the write loop.
                if (!isWritable()) {
                    AppLogger.debug("Tunneling-Tcp", "TcpTunnel exception onWritable not writable needWriteData.size():" + mWriteRequestQueue.size() + ",remote IP:" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);
                    return;
                }

                writeSize = mInnerChannel.write(mSendRemainBuffer);

                // Counts only the bytes actually written, so partial writes are credited to the
                // host as they happen.
                recordDownload(writeSize);

                if (writeSize == 0) {
                    AppLogger.debug("Tunneling-Tcp", "TcpTunnel exception writeSize == 0");
                    long endTime = System.currentTimeMillis();
                    // startTime is set once before the loop, so the one-second limit covers the
                    // whole write, and it is checked only after a zero-byte write.
                    if ((endTime - startTime) > 1000) {
                        AppLogger.debug("Tunneling-Tcp", "TcpTunnel exception onWritable timeout endTime - startTime > 1000");
                        closeRead();
                        closeWrite();
                        return;
                    }
                }
            }
            AppLogger.debug("Tunneling-Tcp", "TcpTunnel onWritable write:" + writeSize + ",needWriteData.size():" + mWriteRequestQueue.size() + ",remote IP:" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);
        } catch (Exception e) {
            AppLogger.debug("Tunneling-Tcp", "TcpTunnel exception io onWritable:" + e.getClass().getCanonicalName() + ":" + e.getMessage() + ",remote IP:" + mRemoteHost + ",remote port:" + mRemotePort + ",src port:" + mSrcPort);
            closeRead();
            closeWrite();
        }
    }

    /**
     * Sends code 12 for this endpoint only when the host's RemoteConnection exists and its
     * connectStatus is "1".
     */
    public void sendConnectNotice() {
        RemoteConnection ctx = WuVpnService.getRemoteConnection(mRemoteHost);
        if (ctx != null) {
            if ("1".equals(ctx.connectStatus)) {
                ctx.enqueueSend(12, mRemoteHost, mRemotePort, mSrcPort, null, 0, this, null, null);
            }
        }
    }

    /**
     * Only levels 14 to 17 are forwarded, and any other value returns without sending. The level
     * itself is the code passed to enqueueSend, under the same connectStatus "1" check as
     * sendConnectNotice.
     */
    public void notifyWaterLevel(int waterLevel) {
        switch (waterLevel) {
            case level14:
            case level15:
            case level16:
            case level17:
                break;
            default:
                return;
        }

        RemoteConnection ctx = WuVpnService.getRemoteConnection(mRemoteHost);
        if (ctx != null) {
            if ("1".equals(ctx.connectStatus)) {
                ctx.enqueueSend(waterLevel, mRemoteHost, mRemotePort, mSrcPort, null, 0, this, null, null);
            }
        }
    }

    public void setHttpsSession(boolean httpsSession) {
        mHttpsSession = httpsSession;
    }

    /**
     * Derives the interest set from state: OP_READ until reading shuts, and OP_WRITE only while
     * writing is open and requests are queued. wakeup lets a blocked select see the change;
     * without a key, nothing is applied.
     */
    public synchronized void updateInterestOps() {
        int ops = 0;
        if (!mReadShutdown) {   // read side still open
            ops |= SelectionKey.OP_READ;
        }
        if (!mWriteShutdown && mWriteRequestQueue.size() > 0) {
            ops |= SelectionKey.OP_WRITE;
        }
        if (mSelector != null) {
            mSelector.wakeup();
        }
        if (selectionKey != null) {
            selectionKey.interestOps(ops);
        }
    }

    @Override
    public String toString() {
        // Identifies the tunnel by source port, remote host and remote port, plus the identity
        // hash to tell apart tunnels with the same endpoint.
        return "TcpTunnel(" +
                mSrcPort + "-" +
                mRemoteHost + "-" +
                mRemotePort +
                "-TCP" +
                ") @" + hashCode();
    }
}
