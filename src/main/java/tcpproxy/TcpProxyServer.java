/*
 * Runs a local non-blocking TCP proxy in which one selector thread accepts connections, wraps each
 * in a tunnel and dispatches read and write readiness to it. The static sessions map, shared by
 * all instances, ties each selection key to its tunnel. For each accepted socket, the peer port is
 * looked up in the NAT table to recover the destination, which is passed to the remote connection
 * for that host. The loop ends when the service or this server stops; stop then closes the
 * selector, disposes every tunnel and shuts down the shared tunnel thread pool.
 */
package tcpproxy;

import android.text.TextUtils;

import com.mineza.vpn.nat.NatSession;
import com.mineza.vpn.server.RemoteConnection;
import com.mineza.vpn.service.WuVpnService;

import nat.NatTable;
import app.net.AppLogger;
import app.net.IpUtils;
import tunnel.TcpTunnel;
import tunnel.TunnelFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 代理服务器
 *
 */
public class TcpProxyServer implements Runnable {
    /**
     * Set true by start and false by stop; the run loop checks it together with
     * WuVpnService.running.
     */
    public boolean running;
    public Selector selector;
    public ServerSocketChannel serverChannel;
    /**
     * Keyed by SelectionKey and static, so removeSession and stop act on tunnels from any server
     * instance.
     */
    public static ConcurrentHashMap<Object, TcpTunnel> sessions = new ConcurrentHashMap<Object, TcpTunnel>();
    /**
     * Port read back after binding, so passing 0 yields the system-chosen port; as a short, 40000
     * is stored as -25536 and must be masked with 0xFFFF to read back.
     */
    public short port;
    public Thread serverThread;

    public TcpProxyServer(int port) throws IOException {
        this.running = false;
        this.selector = Selector.open();
        this.serverChannel = ServerSocketChannel.open();
        this.serverChannel.socket().setReuseAddress(true);
        this.serverChannel.configureBlocking(false);

        InetSocketAddress address = new InetSocketAddress(port);
        this.serverChannel.socket().bind(address);
        // Only accept interest is registered here; each client channel is registered for reads in
        // acceptConnection.
        this.serverChannel.register(this.selector, SelectionKey.OP_ACCEPT);
        this.port = (short) this.serverChannel.socket().getLocalPort();
    }

    /**
     * 从会话表中移除对应的隧道
     *
     * @param key 选择键
     */
    public static void removeSession(SelectionKey key) {
        // The exception a null key raises is swallowed; an unknown key simply removes nothing.
        try {
            sessions.remove(key);
        } catch (Exception e) {
        }
    }

    /**
     * app 连接 加速器通道，获取app连接信息，通知acc连接对应服务器
     */
    public void acceptConnection() {
        try {
            // On a non-blocking channel accept returns null when nothing is pending; the resulting
            // exception is caught below.
            SocketChannel outerChannel = serverChannel.accept();

            outerChannel.configureBlocking(false);
            SelectionKey outKey = outerChannel.register(this.selector, SelectionKey.OP_READ);
            TcpTunnel outerTunnel = TunnelFactory.create(outerChannel);
            outerTunnel.selectionKey = outKey;
            outerTunnel.mSelector = this.selector;

            // Stored under its key so run can find this tunnel when the key becomes readable or
            // writable.
            sessions.put(outKey, outerTunnel);
            //获取内网地址端口
            int mPort = outerChannel.socket().getPort();
            // The peer's port, as seen by this proxy, keys the NAT entry that holds the
            // destination host, IP and ports.
            NatSession mSession = NatTable.getSession((short) mPort);
            AppLogger.debug("Tunneling-Tcp","mInnerChannel proxy accept from app:" + mSession.getRemoteHost() + "," + AppLogger.getChannelAddress(outerChannel) + ",remote port:" + (int) mSession.remotePort);
            //app 通知 acc 连接对应服务器
            String remoteHost = mSession.remoteHost;
            // Falls back to the IP as text when no host name was recorded.
            if (TextUtils.isEmpty(remoteHost)) {
                remoteHost = IpUtils.toIpString(mSession.remoteIP);
            }
            // Masking turns the signed short ports back into 0–65535, e.g. -25536 becomes 40000.
            int remotePort = mSession.remotePort & 0xFFFF;
            int localPort = mSession.localPort & 0xFFFF;

            AppLogger.debug("Tunneling-Tcp","notify acc to connect remoteIP:" + remoteHost+ "remote port:" + remotePort);

            // Only mode 0 tunnels ask the remote connection to open the upstream link; when no
            // connection exists for the host, nothing is sent.
            if (outerTunnel.mTunnelMode == 0) {
                RemoteConnection rc = WuVpnService.getRemoteConnection(remoteHost);
                if (rc != null)
                    rc.enqueueSend(1, remoteHost, remotePort, localPort, null, 0, outerTunnel, null, null);
            }

            AppLogger.debug("Tunneling-Tcp", "mInnerChannel proxy register read:" + mSession.getRemoteHost() + "," + AppLogger.getChannelAddress(outerChannel) + ",remote port:" + (int) mSession.remotePort);
        } catch (Exception e) {
            // Failures, including a missing NAT session, are only printed, so one bad connection
            // does not end the select loop.
            e.printStackTrace();
        }
    }


    public void start() {
        // Set before the thread starts so the loop's first check passes.
        this.running = true;
        this.serverThread = new Thread(this, "TcpProxyServerThread");
        this.serverThread.start();
    }

    /**
     * Also runs from run's finally after an outside call; the null checks skip a selector or
     * channel already closed.
     */
    public void stop() {
        if (this.selector != null) {
            try {
                // Closing the selector wakes a select blocked in run; its next selector use then
                // fails, ending the loop.
                this.selector.close();
                this.selector = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
       // Disposes a snapshot of the tunnels, then clears the map.
       final List<TcpTunnel> es = new ArrayList<>(TcpProxyServer.sessions.values());
       for (TcpTunnel e : es)
       	if (e != null) e.dispose();
        TcpProxyServer.sessions.clear();

        if (this.serverChannel != null) {
            try {
                if (this.serverChannel.socket() != null) {
                    this.serverChannel.socket().close();
                }
                this.serverChannel.close();
                this.serverChannel = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The pool and counter are static, so stopping one server affects tunnels in the whole
        // process.
        TcpTunnel.cachedThreadPool.shutdownNow();
        TcpTunnel.sessionCount = 0;
        this.running = false;
    }

    @Override
    public void run() {
        try {
            while (WuVpnService.running && this.running) {
                int select = selector.select();

                // Zero means a wakeup with no ready keys; the short sleep keeps the loop from
                // spinning.
                if (select == 0) {
                    AppLogger.debug("TcpProxyServer", "select zero");
                    Thread.sleep(10);
                    continue;
                }
                if (selector.selectedKeys() == null) continue;
                Iterator<SelectionKey> keyIterator = this.selector.selectedKeys().iterator();
                long tm = System.currentTimeMillis();
                while (keyIterator.hasNext()) {
                    SelectionKey key = keyIterator.next();
                    // Cancelled keys are skipped but still removed from the selected set below.
                    if (key.isValid()) {
                        if (key.isAcceptable()) {
                            AppLogger.debug("TcpProxyServer", "key.isAcceptable,time=" + tm+ ",key=" + key.toString());

                            acceptConnection();
                        } else if (key.isReadable()) {
                            // Readable and writable keys both map to tunnels stored by
                            // acceptConnection; a key with no tunnel is ignored, and each key gets
                            // at most one handler per pass.
                            TcpTunnel outerTunnel = (TcpTunnel) sessions.get(key);
                            if (outerTunnel != null) {
                            	AppLogger.debug("TcpProxyServer", "key.onReadable,time=" + tm+ ",key=" + key.toString());

                                outerTunnel.onReadable();
                            }
                        } else if (key.isWritable()) {
                            TcpTunnel innerTunnel = (TcpTunnel) sessions.get(key);
                            if (innerTunnel != null) {
                                AppLogger.debug("TcpProxyServer", "key.onWritable,time=" + tm+ ",key=" + key.toString());

                                innerTunnel.onWritable();
                            }
                        }
                    }

                    // The selector never clears its selected set itself, so without this removal
                    // handled keys would be reported again.
                    keyIterator.remove();
                }
            }
            AppLogger.debug("TcpProxyServer", "while exit");
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Cleans up whether the loop ended normally or through an exception.
            this.stop();
        }
    }

}
