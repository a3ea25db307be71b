/*
 * Wraps either a NIO SocketChannel for TCP or a DatagramChannel for UDP, chosen once in the
 * constructor, and forwards each operation to whichever channel exists. Any other protocol is
 * stored as PROTO_TYPE_UNKNOWN, and then the methods do nothing or return a neutral value such as
 * 0, -1, false or null. The isClosed flag is shared state: close sets it, and write, getLocalPort
 * and closeWrite check it before touching the channel.
 */
package com.mineza.vpn.server;

import android.net.Network;
import android.os.Build;

import androidx.annotation.Keep;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

import app.net.VpnManager;

@Keep
public class RemoteChannel implements Closeable, AutoCloseable {
    /**
     * At most one of the two channels is opened, the one matching protoType; the other stays null.
     */
    private SocketChannel socketChannel;
    private DatagramChannel datagramChannel;
    ProtoType protoType;

    /**
     * Set once by close and never reset; it stays false for an unknown protocol because close does
     * nothing there.
     */
    private boolean isClosed = false;

    public RemoteChannel(ProtoType protoType) {
        this.protoType = protoType;
        if (protoType == ProtoType.PROTO_TYPE_TCP || protoType == ProtoType.PROTO_TYPE_UDP) {
            try {
                switch (protoType) {
                    case PROTO_TYPE_TCP:
                        socketChannel = SocketChannel.open();
                        break;
                    case PROTO_TYPE_UDP:
                        datagramChannel = DatagramChannel.open();
                        break;
                }
            } catch (IOException e) {
                // If opening fails, the matching channel stays null while protoType still names
                // TCP or UDP.
                e.printStackTrace();
            }
        } else {
            this.protoType = ProtoType.PROTO_TYPE_UNKNOWN;
        }
    }

    public static RemoteChannel open(ProtoType protoType) {
        return new RemoteChannel(protoType);
    }


    /**
     * A null network is ignored. Each accessor returns null for the other protocol, so only the
     * existing socket is bound. Binding a DatagramSocket requires API 22 or later, so below that
     * the UDP channel is left unbound.
     */
    public void bindNetwork(Network network) throws IOException {
        if (network == null) return;
        Socket socket = tcpSocket();
        if (socket != null) {
            network.bindSocket(socket);
        }
        DatagramSocket udpSocket = udpSocket();
        if (udpSocket != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            network.bindSocket(udpSocket);
        }
    }

    @Override
    public void close() throws IOException {
        switch (protoType) {
            case PROTO_TYPE_TCP:
                // The isClosed guard makes repeated close calls no-ops; the underlying socket is
                // closed before its channel.
                if (!isClosed) {
                    socketChannel.socket().close();
                    socketChannel.close();
                    isClosed = true;
                }
                break;
            case PROTO_TYPE_UDP:
                if (!isClosed) {
                    datagramChannel.socket().close();
                    datagramChannel.close();
                    isClosed = true;
                }
                break;
        }
    }

    /**
     * Half-closes TCP output; the socket stays open for reading until close().
     */
    public void closeWrite() throws IOException {
        if (protoType == ProtoType.PROTO_TYPE_TCP) {
            // SocketChannel.shutdownOutput is available on Android only from API 24, so older
            // versions shut down output through the socket adaptor. Both paths skip unconnected or
            // already closed channels.
            if (Build.VERSION.SDK_INT >= 24) {
                if (socketChannel.isConnected() && !isClosed) {
                    socketChannel.shutdownOutput();
                }
            } else {
                if (socketChannel.isConnected() && !isClosed) {
                    socketChannel.socket().shutdownOutput();
                }
            }
        }
    }

    public void configureBlocking(boolean block) throws IOException {
        switch (protoType) {
            case PROTO_TYPE_TCP:
                socketChannel.configureBlocking(block);
                break;
            case PROTO_TYPE_UDP:
                datagramChannel.configureBlocking(block);
                break;
        }
    }

    /**
     * A non-blocking TCP connect returns false while the handshake is pending. UDP connect only
     * fixes the peer, so it reports true. Any exception is passed on to the caller.
     */
    public boolean connect(SocketAddress remoteAddress) throws IOException {
        boolean isConnected = false;
        try {
            switch (protoType) {
                case PROTO_TYPE_TCP:
                    isConnected = socketChannel.connect(remoteAddress);
                    break;
                case PROTO_TYPE_UDP:
                    // A UDP connect only fixes the peer, so it reports true as soon as the call
                    // returns.
                    datagramChannel.connect(remoteAddress);
                    isConnected = true;
                    break;
                default:
                    isConnected = false;
            }
        } catch (Throwable e) {
            throw e;
        }
        return isConnected;
    }

    public int getLocalPort() {
        // A closed TCP channel falls through into the UDP case, whose isClosed check also fails,
        // so it returns -1 like the unknown protocol.
        switch (protoType) {
            case PROTO_TYPE_TCP:
                if (!isClosed) {
                    return socketChannel.socket().getLocalPort();
                }
            case PROTO_TYPE_UDP:
                if (!isClosed) {
                    return datagramChannel.socket().getLocalPort();
                }
        }
        return -1;
    }

    public boolean isChannelClosed() {
        return isClosed;
    }

    public boolean isConnected() {
        // This reads the channel's own state rather than isClosed.
        switch (protoType) {
            case PROTO_TYPE_TCP:
                return socketChannel.isConnected();
            case PROTO_TYPE_UDP:
                return datagramChannel.isConnected();
        }
        return false;
    }

    public void protect() {
        switch (protoType) {
            case PROTO_TYPE_TCP:
                VpnManager.protectTcpSocket(socketChannel.socket());
                break;
            case PROTO_TYPE_UDP:
                VpnManager.protectUdpSocket(datagramChannel.socket());
                break;
        }
    }

    /**
     * No isClosed check: reading a closed channel leaves NIO to throw ClosedChannelException, and
     * TCP returns -1 at end of stream. An unknown protocol returns 0.
     */
    public int read(ByteBuffer buffer) throws IOException {
        switch (protoType) {
            case PROTO_TYPE_TCP:
                return socketChannel.read(buffer);
            case PROTO_TYPE_UDP:
                return datagramChannel.read(buffer);
        }
        return 0;
    }

    /**
     * NIO requires configureBlocking(false) before registering. An unknown protocol returns null
     * instead of a key.
     */
    public final SelectionKey register(Selector sel, int ops, Object att) throws ClosedChannelException {
        switch (protoType) {
            case PROTO_TYPE_TCP:
                return socketChannel.register(sel, ops, att);
            case PROTO_TYPE_UDP:
                return datagramChannel.register(sel, ops, att);
        }
        return null;
    }

    public void setSoTimeout(int timeout) throws IOException {
        switch (protoType) {
            case PROTO_TYPE_TCP:
                socketChannel.socket().setSoTimeout(timeout);
                break;
            case PROTO_TYPE_UDP:
                datagramChannel.socket().setSoTimeout(timeout);
        }
    }

    public Socket tcpSocket() {
        if (protoType == ProtoType.PROTO_TYPE_TCP) {
            return socketChannel.socket();
        }
        return null;
    }

    public DatagramSocket udpSocket() {
        if (protoType == ProtoType.PROTO_TYPE_UDP) {
            return datagramChannel.socket();
        }
        return null;
    }

    /**
     * A return of 0 covers several cases: a closed channel, an unknown protocol,
     * NotYetConnectedException (for example, UDP written before connect), or a channel that
     * accepted no bytes. Callers cannot tell these apart from the result alone.
     */
    public int write(ByteBuffer buffer) throws IOException {
        try {
            switch (protoType) {
                case PROTO_TYPE_TCP:
                    if (!isClosed) {
                        return socketChannel.write(buffer);
                    }
                    break;
                case PROTO_TYPE_UDP:
                    if (!isClosed) {
                        return datagramChannel.write(buffer);
                    }
                    break;
            }
        } catch (NotYetConnectedException ignored) {
        }
        return 0;
    }

}
