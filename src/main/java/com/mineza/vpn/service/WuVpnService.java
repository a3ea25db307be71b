/*
 * Runs the accelerator's VPN service. onStartCommand goes foreground and calls startVpn, which
 * builds the interface, starts the TCP proxy and node connections, and then starts the packet-loop
 * thread that run drives. onPacket keeps the IPv4 packets sent from the interface address. It
 * hands TCP to onTcpPacket, which rewrites addresses and ports so the proxy receives the
 * connection, and UDP to onUdpPacket, which sends through a direct or node connection. The static
 * running flag links the loop and stopVpn. stopVpn tears everything down and is reached from a
 * failed start, the "stopVpn" event and onDestroy.
 */
package com.mineza.vpn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.core.app.NotificationCompat;

import com.melmeto.acc.app.R;
import com.mineza.vpn.Packet;
import com.mineza.vpn.nat.NatSession;
import com.mineza.vpn.net.NetWorkStateBroadcastReceiver;
import com.mineza.vpn.processparse.PortHostService;
import com.mineza.vpn.server.DualProtoConnection;
import com.mineza.vpn.server.NetType;
import com.mineza.vpn.server.ProtoType;
import com.mineza.vpn.server.RemoteConnection;
import com.mineza.vpn.server.RemoteConnection2;
import com.mineza.vpn.server.TcpConnectionHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executors;

import app.net.AppLogger;
import app.net.IpUtils;
import app.net.PingMonitor;
import app.net.VpnManager;
import nat.NatTable;
import network.NetworkChecker;
import tcpip.TransportPacket;
import tcpproxy.TcpProxyServer;
import traffic.TrafficCounter;
import tunnel.WriteRequest;

/**
 * The VPN of the accelerated game. Its packets come in through the interface: TCP is handed to
 * the local proxy (TcpProxyServer), whose tunnels relay each connection through the node or
 * directly; UDP goes through the node's UDP connection or directly. Replies go back to the
 * interface.
 */
public class WuVpnService extends VpnService implements Runnable {
    public static final String TAG = "WuVpnService";
    /** The interface's own address: the game's packets come from it. */
    public static final String ADDRESS = "10.8.0.2";
    /**
     * Used both as the interface MTU and as the size of the loop's read buffer, so one read holds
     * a whole packet.
     */
    public static final int MTU = 1500;
    public static final String CHANNEL = "vpn";

    /** The VPN runs: the packet loop, the proxy and the node connections go on while it is set. */
    public static volatile boolean running = false;
    /**
     * onUdpPacket chooses by these flags, and Wi-Fi wins when both are set. startVpn reads them
     * from the checker; onEvent only ever sets them to true.
     */
    public static volatile boolean wifiEnabled = false;
    public static volatile boolean mobileEnabled = false;
    /** With Wi-Fi up, UDP also keeps a connection over the cellular network. */
    public static volatile boolean dualChannelEnabled = false;
    /** The node connections' session token, key and iv. */
    public static String configParam;
    public static String configType;
    public static String configToken;
    /** The game's node line and the game's package, set before the VPN starts. */
    public static String tcpIp;
    public static int tcpPort;
    public static String udpIp;
    public static int udpPort;
    public static String targetPackage;
    public static String userId = "";
    public static String deviceId = "";
    public static boolean collectEnabled = false;
    public static String modeFlag = "";
    public static String probeHost = "127.0.0.1";
    public static String dataInfo;
    public static Object accelStatus = 0;

    /**
     * Created only in startVpn after the interface is established. onTcpPacket redirects the
     * game's TCP packets to its port.
     */
    public TcpProxyServer proxyServer;
    public TcpConnectionHolder tcpConnections;
    public RemoteConnection udpWifiConnection;
    public RemoteConnection udpMobileConnection;
    public ParcelFileDescriptor vpnInterface;
    /**
     * Writes go back into the interface, toward the game; both the TCP rewrite and the UDP
     * connections use it.
     */
    public FileOutputStream vpnOutput;
    public NetWorkStateBroadcastReceiver networkReceiver;
    /**
     * The interface address as an int, compared with each packet's source in onPacket and written
     * as the destination of rewritten TCP packets.
     */
    private final int address = IpUtils.toIpInt(ADDRESS);

    /** The node connection of a TCP destination; null until one is up. */
    public static RemoteConnection getRemoteConnection(String host) {
        WuVpnService service = VpnManager.vpnService;
        // Null at each step: when no service is registered, when there is no holder between
        // stopVpn and the next startVpn, or when there is no active connection.
        TcpConnectionHolder holder = service == null ? null : service.tcpConnections;
        return holder == null ? null : holder.getActiveConnection();
    }

    /** Hosts left out of acceleration connect directly. */
    public static boolean shouldDirectConnect(String ip, String host) {
        return TrafficCounter.ignoredHosts.contains(ip) || TrafficCounter.ignoredHosts.contains(host);
    }

    /** The node connection's average RTT in ms, "--" while there is none. */
    public static String getSpeedText() {
        RemoteConnection connection = getRemoteConnection(probeHost);
        int rtt = connection == null ? -1 : connection.getAverageRtt();
        // A missing connection and a negative average both give "--"; an average of 37 gives "37".
        return rtt < 0 ? "--" : String.valueOf(rtt);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first, so static helpers such as getRemoteConnection can reach this instance.
        VpnManager.setVpnService(this);
        // Each service gets a fresh cached pool; onDestroy shuts it down only while this instance
        // is still the registered one.
        VpnManager.executor = Executors.newCachedThreadPool();
        // Registration lets onEvent receive the string events.
        EventBus.getDefault().register(this);
        networkReceiver = new NetWorkStateBroadcastReceiver();
        // Connectivity broadcasts go to the receiver until onDestroy unregisters it.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        PortHostService.launch(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on every start, before startVpn; reusing id 1 means repeated starts update one
        // notification.
        startForeground(1, notification(this));
        // The running check keeps a second start from building another interface while the VPN is
        // up.
        if (!running) {
            startVpn();
        }
        // START_STICKY asks the system to recreate the service after it is killed, so this method
        // runs again, possibly with a null intent.
        return START_STICKY;
    }

    /** The app's ongoing notification of a foreground service: its name, on a quiet channel. */
    public static Notification notification(Context context) {
        String name = context.getString(R.string.app_name);
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            context.getSystemService(NotificationManager.class)
                    .createNotificationChannel(new NotificationChannel(CHANNEL, name, NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(name).build();
    }

    public synchronized void startVpn() {
        try {
            Builder builder = new Builder().setMtu(MTU).addAddress(InetAddress.getByName(ADDRESS), 32)
                    .addRoute(InetAddress.getByName("0.0.0.0"), 0);
            // With a target package, only that app is routed; with none, the builder routes every
            // app.
            if (targetPackage != null) {
                builder.addAllowedApplication(targetPackage);
            }
            vpnInterface = builder.establish();
            if (vpnInterface != null) {
                proxyServer = new TcpProxyServer(0);
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        }
        // null without the user's consent
        if (vpnInterface == null || proxyServer == null) {
            // stopVpn also drops the foreground state and stops the service, so a failed start
            // ends the service.
            stopVpn();
            return;
        }
        vpnOutput = new FileOutputStream(vpnInterface.getFileDescriptor());
        // Set before the proxy, connections and loop start, since the loop exits at once while
        // running is false.
        running = true;
        wifiEnabled = NetworkChecker.isWifiConnected(this);
        mobileEnabled = NetworkChecker.isMobileConnected(this);
        proxyServer.start();
        // The delay and loss the running screen shows (through the collector) are measured here.
        PingMonitor.startMonitors();
        // The two UDP connections share the node address, one per network type; onUdpPacket picks
        // between them.
        tcpConnections = new TcpConnectionHolder(this, 0, null, tcpIp, tcpPort, configParam, configType, configToken);
        udpWifiConnection = new DualProtoConnection(this, NetType.NET_TYPE_WIFI, udpIp, udpPort);
        udpMobileConnection = new DualProtoConnection(this, NetType.NET_TYPE_MOBILE, udpIp, udpPort);
        // Started last because run reads vpnInterface, and the packet handlers use vpnOutput and
        // the proxy.
        new Thread(this, "VpnPacketLoop").start();
    }

    public synchronized void stopVpn() {
        // Cleared first, so the loop stops after its current read returns. Each part is nulled
        // after closing, so a repeated stopVpn finds nothing to close again.
        running = false;
        if (tcpConnections != null) {
            tcpConnections.close();
            tcpConnections = null;
        }
        if (udpWifiConnection != null) {
            udpWifiConnection.closeConnection();
            udpWifiConnection = null;
        }
        if (udpMobileConnection != null) {
            udpMobileConnection.closeConnection();
            udpMobileConnection = null;
        }
        if (proxyServer != null) {
            proxyServer.stop();
            proxyServer = null;
        }
        // These are static calls, so the direct connections and NAT sessions are cleared on every
        // stop.
        RemoteConnection2.releaseAll();
        NatTable.clear();
        if (vpnInterface != null) {
            try {
                vpnInterface.close();
            } catch (IOException e) {
                AppLogger.logException(TAG, e);
            }
            vpnInterface = null;
        }
        // Passing true removes the notification. stopSelf leads to onDestroy, which calls stopVpn
        // again and finds only nulls.
        stopForeground(true);
        stopSelf();
    }

    public void setRunning(boolean running) {
        // The flag is static, so this changes it for the loop of any running instance.
        WuVpnService.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void onDestroy() {
        // The VPN stops first; the receiver and the EventBus are then detached so no event reaches
        // a destroyed service.
        stopVpn();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Only the registered instance shuts the shared executor and clears the registration, so a
        // newer service that replaced it keeps its own.
        if (VpnManager.vpnService == this) {
            VpnManager.executor.shutdownNow();
            VpnManager.clearVpnService();
        }
        super.onDestroy();
    }

    /** "stopVpn" from a node refusing the token; "wifiNet" and "mobileNet" from the network receiver. */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(String event) {
        // In ASYNC mode this runs off the posting thread; stopVpn is synchronized with startVpn. A
        // string matching no case is ignored.
        switch (event) {
            case "stopVpn":
                stopVpn();
                break;
            case "wifiNet":
                wifiEnabled = true;
                break;
            case "mobileNet":
                mobileEnabled = true;
                break;
        }
    }

    /** The packet loop: one IPv4 packet per read of the interface. */
    @Override
    public void run() {
        // The descriptor was set by startVpn, which starts this thread only after establishing it.
        FileInputStream input = new FileInputStream(vpnInterface.getFileDescriptor());
        // The buffer is reused for every read, so onUdpPacket copies the bytes it keeps.
        byte[] buffer = new byte[MTU];
        try {
            while (running) {
                int length = input.read(buffer);
                // A read of zero or less is treated as no data; the 10 ms sleep keeps the loop
                // from spinning.
                if (length <= 0) {
                    Thread.sleep(10);
                    continue;
                }
                try {
                    // A failure in one packet is logged, and the loop goes on with the next.
                    onPacket(buffer, length);
                } catch (Exception e) {
                    AppLogger.logException(TAG, e);
                }
            }
        } catch (IOException | InterruptedException e) {
            // A read failure or an interrupt ends the loop and is only logged here.
            AppLogger.debug(TAG, "packet loop ends: " + e);
        }
    }

    private void onPacket(byte[] buffer, int length) throws IOException {
        // Keeps IPv4 packets (version nibble 4) whose source address, header bytes 12 to 15, is
        // the interface's own.
        if ((buffer[0] & 0xF0) != 0x40 || IpUtils.readInt(buffer, 12) != address) {
            return;
        }
        tcpip.Packet ip = new tcpip.Packet(buffer, 0);
        int header = ip.getHeaderLength();
        // TCP and UDP both hold the source and destination ports in the four bytes after the IP
        // header, so they are read before the protocol is checked. The & 0xFFFF mask turns a
        // signed short into 0 to 65535, so -1 becomes 65535.
        int sourcePort = IpUtils.readShort(buffer, header) & 0xFFFF;
        int destinationPort = IpUtils.readShort(buffer, header + 2) & 0xFFFF;
        // Protocol 6 is TCP and 17 is UDP; any other protocol is dropped.
        if (ip.getProtocol() == 6) {
            onTcpPacket(ip, length, sourcePort, destinationPort);
        } else if (ip.getProtocol() == 17) {
            onUdpPacket(buffer, length, sourcePort, destinationPort);
        }
    }

    /**
     * The game's connection is turned to the proxy, which finds where it was headed by the game's
     * source port; the proxy's answers go back as from that destination.
     */
    private void onTcpPacket(tcpip.Packet ip, int length, int sourcePort, int destinationPort) throws IOException {
        byte[] buffer = ip.buffer;
        int header = ip.getHeaderLength();
        int destination = IpUtils.readInt(buffer, 16);
        int proxyPort = proxyServer.port & 0xFFFF;
        // A packet from the proxy's port is the proxy answering. Its destination port is the
        // game's source port, which is the NAT key.
        if (sourcePort == proxyPort) {
            NatSession session = NatTable.getSession((short) destinationPort);
            if (session == null) {
                return;
            }
            IpUtils.writeShort(buffer, header, session.remotePort);
        } else {
            NatSession session = NatTable.getSession((short) sourcePort);
            // A session is made for a new source port, or when the same port now targets another
            // address or port, so the proxy always finds the latest target.
            if (session == null || session.remoteIP != destination || (session.remotePort & 0xFFFF) != destinationPort) {
                NatTable.createSession((short) sourcePort, destination, (short) destinationPort);
            }
            IpUtils.writeShort(buffer, header + 2, (short) proxyPort);
        }
        IpUtils.writeInt(buffer, 12, destination);
        IpUtils.writeInt(buffer, 16, address);
        // Addresses and ports have changed, so both checksums are recomputed before the write.
        IpUtils.verifyTransportChecksum(ip, new TransportPacket(ip));
        // Only the first length bytes are this packet; the rest of the buffer is left from earlier
        // reads.
        vpnOutput.write(buffer, 0, length);
    }

    private void onUdpPacket(byte[] buffer, int length, int sourcePort, int destinationPort) {
        String destination = IpUtils.toIpString(IpUtils.readInt(buffer, 16));
        // The copy is trimmed to length, so the packet keeps its bytes after the loop reuses the
        // buffer.
        Packet packet = new Packet(ByteBuffer.wrap(Arrays.copyOf(buffer, length)));
        // Ignored hosts go out over a direct connection to the destination.
        if (shouldDirectConnect(destination, destination)) {
            RemoteConnection2 connection = RemoteConnection2.getOrCreate(this, ProtoType.PROTO_TYPE_UDP,
                    ProtoType.PROTO_TYPE_UDP, destination, destinationPort, null, vpnOutput, packet);
            if (connection != null) {
                connection.writeData(new WriteRequest(packet.backingBuffer, 0));
            }
        } else {
            // Wi-Fi is tried first, then mobile; with neither set, the packet is dropped.
            RemoteConnection connection = wifiEnabled ? udpWifiConnection : mobileEnabled ? udpMobileConnection : null;
            if (connection != null) {
                connection.enqueueSend(2, destination, destinationPort, sourcePort, packet.backingBuffer, length, null, vpnOutput, packet);
            }
        }
    }
}
