/*
 * Sends each outgoing packet over one of two RemoteConnection channels to the same remote address.
 * One channel carries local UDP over remote TCP (primaryConnection), the other local UDP over
 * remote UDP (tcpConnection). tcpConnection is used whenever it is ready, and primaryConnection
 * only as a fallback. Before tcpConnection carries data for a source port it has not been
 * activated for, one packet goes out through primaryConnection. The static activatedByPort map
 * records, per source port, which channel that activation was done for. RTT queries read
 * tcpConnection alone.
 */
package com.mineza.vpn.server;

import android.content.Context;

import app.net.AppLogger;

import com.mineza.vpn.Packet;

import tunnel.TcpTunnel;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;

public class DualProtoConnection extends RemoteConnection{
    public RemoteConnection primaryConnection; //优先通道
    public RemoteConnection tcpConnection; //通道二
    /**
     * Static and shared by all instances, keyed by boxed source port. A new instance has a
     * different tcpConnection object, so each port is activated again the first time that instance
     * sends on it.
     */
    public static HashMap activatedByPort = new HashMap();

    public DualProtoConnection(Context context, NetType netType, String remoteIP, int remotePort) {
        primaryConnection=new RemoteConnection(context,ConnType.CONN_TYPE_NORMAL,ProtoType.PROTO_TYPE_UDP,ProtoType.PROTO_TYPE_TCP,
                netType,remoteIP,remotePort);
        tcpConnection=new RemoteConnection(context,ConnType.CONN_TYPE_NORMAL,ProtoType.PROTO_TYPE_UDP,ProtoType.PROTO_TYPE_UDP,
                netType,remoteIP,remotePort);
    }

    @Override
    public void enqueueSend(int localIP, String targetIP, int targetPort, int srcPort, ByteBuffer packet, int packetLen,
                            TcpTunnel tcpTunnel,
                            FileOutputStream wr, Packet pack) {
        // When neither channel reports ready, the packet is dropped without any log or error.
        if (tcpConnection.isConnectReady()) {
            //该源端口首次使用时，先通过优先通道激活远端
            if (activatedByPort.get(srcPort) == null || activatedByPort.get(srcPort)!=tcpConnection) {
                activatedByPort.put(srcPort,tcpConnection);
                primaryConnection.sendPacket(localIP,targetIP,targetPort,srcPort,tcpTunnel,wr,pack);
                try {
                    // This blocks the sending thread for 200 ms after the activation packet,
                    // before the first data goes out on tcpConnection. An interrupt ends the wait
                    // early and restores the thread's interrupt flag.
                    Thread.sleep(200);
                    AppLogger.debug("RemoteConnectionTDP","tcpConnection.activeRemote:"+targetIP+",destinationPort:"+targetPort+",srcPort"+srcPort);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
            //发送数据
            tcpConnection.enqueueSend(localIP,targetIP,targetPort,srcPort,packet,packetLen,tcpTunnel,wr,pack);
        } else if (primaryConnection.isConnectReady()) {
            //发送数据
            primaryConnection.enqueueSend(localIP,targetIP,targetPort,srcPort,packet,packetLen,tcpTunnel,wr,pack);
        }

    }

    @Override
    public void closeConnection() {
        // Both fields are nulled after closing, so a second closeConnection call does nothing.
        if (primaryConnection != null) {
            primaryConnection.closeConnection();
            primaryConnection = null;
        }

        if (tcpConnection != null) {
            tcpConnection.closeConnection();
            tcpConnection = null;
        }

    }

    @Override
    public int getAverageRtt() {
        return tcpConnection.getAverageRtt();
    }

    @Override
    public String getLastRtt() {
        return tcpConnection.lastRtt;
    }
}
