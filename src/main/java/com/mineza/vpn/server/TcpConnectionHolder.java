/*
 * Builds two TCP-over-TCP RemoteConnection objects to the same ip and port, one for Wi-Fi and one
 * for mobile. Each is built on its own VpnManager.executor task, so either field can still be null
 * after the constructor returns. getActiveConnection prefers Wi-Fi, then mobile, following
 * WuVpnService's enabled flags. keep() and close() share the holder's lock and the closed flag.
 */
package com.mineza.vpn.server;

import android.content.Context;

import com.mineza.vpn.service.WuVpnService;

import java.io.Closeable;
import java.util.Set;

import app.net.AppLogger;
import app.net.VpnManager;

/**
 * 作用：每个应用同时建立 WIFI 与移动网络两个连接
 **/
public class TcpConnectionHolder implements Closeable {
    public final int splitId;
    public final Set connectionSet;
    public final String ip;
    public final int port;

    /**
     * volatile because keep() assigns these on pool threads, while getActiveConnection and the
     * getters read them without the lock.
     */
    public volatile RemoteConnection wifiConnection;
    public volatile RemoteConnection mobileConnection;
    /**
     * Read and written only while holding this holder's monitor.
     */
    private boolean closed;

    public TcpConnectionHolder(Context context, int splitId, Set connectionSet, String ip, int port, String extAppId, String packName, String extendedId) {
        this.splitId = splitId;
        this.connectionSet = connectionSet;
        this.ip = ip;
        this.port = port;

        VpnManager.executor.execute(() -> {
            createWifiConnection(ip, port, context, extAppId, packName, extendedId);
        });
        VpnManager.executor.execute(() -> {
            createMobileConnection(ip, port, context, extAppId, packName, extendedId);
        });
    }

    private void createWifiConnection(String ip, int port, Context context, String extAppId, String packName, String extendedId) {
        AppLogger.debug("DivisionLine", "创建分流：" + ip + ":" + port + ". WIFI");
        keep(new RemoteConnection(context, ConnType.CONN_TYPE_NORMAL, ProtoType.PROTO_TYPE_TCP, ProtoType.PROTO_TYPE_TCP,
                NetType.NET_TYPE_WIFI, ip, port, extAppId, packName, extendedId), true);
    }

    private void createMobileConnection(String ip, int port, Context context, String extAppId, String packName, String extendedId) {
        AppLogger.debug("DivisionLine", "创建分流：" + ip + ":" + port + ". Mobile");
        keep(new RemoteConnection(context, ConnType.CONN_TYPE_NORMAL, ProtoType.PROTO_TYPE_TCP, ProtoType.PROTO_TYPE_TCP,
                NetType.NET_TYPE_MOBILE, ip, port, extAppId, packName, extendedId), false);
    }


    /**
     * Stores a new connection in its field, or closes it when close() has already run, so that no
     * connection created after close() stays open.
     */
    private void keep(RemoteConnection conn, boolean wifi) {
        synchronized (this) {
            if (!closed) {
                if (wifi) {
                    wifiConnection = conn;
                } else {
                    mobileConnection = conn;
                }
                return;
            }
        }
        conn.closeConnection();
    }

    /**
     * Returns mobile whenever Wi-Fi is not yet built or is disabled, provided mobile is built and
     * enabled. It returns null when neither qualifies.
     */
    public RemoteConnection getActiveConnection() {
        if (wifiConnection != null && WuVpnService.wifiEnabled) {
            return wifiConnection;
        }
        if (mobileConnection != null && WuVpnService.mobileEnabled) {
            return mobileConnection;
        }
        return null;
    }

    @Override
    public void close() {
        RemoteConnection tmp_wifi;
        RemoteConnection tmp_mobile;
        // closed is set in the same locked step that takes both references, so a keep() that runs
        // later closes its new connection instead of storing it.
        synchronized (this) {
            closed = true;
            tmp_wifi = wifiConnection;
            wifiConnection = null;
            tmp_mobile = mobileConnection;
            mobileConnection = null;
        }
        // The connections are closed outside the lock, so closeConnection never runs while the
        // holder's monitor is held.
        if (tmp_wifi != null) {
            tmp_wifi.closeConnection();
        }
        if (tmp_mobile != null) {
            tmp_mobile.closeConnection();
        }
    }

    public RemoteConnection getMobileConnection() {
        return mobileConnection;
    }

    public RemoteConnection getWifiConnection() {
        return wifiConnection;
    }

    /**
     * True only when the holder was built with a null connectionSet; the class reads that field
     * nowhere else.
     */
    public boolean isUnbound() {
        return connectionSet == null;
    }

    @Override
    public String toString() {
        return "TcpConnectionHolder{" +
                "ip='" + ip + '\'' +
                ", port=" + port +
                '}';
    }
}
