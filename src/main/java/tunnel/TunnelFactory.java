/*
 * Builds a DefaultTcpTunnel for an accepted channel and copies the HTTPS flag from its NAT
 * session, found by peer port; without a session the flag stays false.
 */
package tunnel;

import com.mineza.vpn.nat.NatSession;

import java.nio.channels.SocketChannel;

import nat.NatTable;

public abstract class TunnelFactory {
    public static TcpTunnel create(SocketChannel innerChannel) {
        TcpTunnel tcpTunnel = new DefaultTcpTunnel(innerChannel);
        NatSession natSession = NatTable.getSession((short) innerChannel.socket().getPort());
        if (null != natSession) {
            tcpTunnel.setHttpsSession(natSession.isHttpsSession);
        }
        return tcpTunnel;
    }
}
