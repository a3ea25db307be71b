package nat;

import com.mineza.vpn.nat.NatSession;

import java.util.concurrent.ConcurrentHashMap;

/**
 * NAT sessions of the VPN's TCP connections by the app's source port: the packet loop makes them,
 * the proxy and its tunnels read them.
 */
public abstract class NatTable {
    public static final ConcurrentHashMap<Short, NatSession> sessions = new ConcurrentHashMap<>();

    public static NatSession getSession(short localPort) {
        return sessions.get(localPort);
    }

    public static NatSession createSession(short localPort, int remoteIP, short remotePort) {
        NatSession session = new NatSession();
        session.localPort = localPort;
        session.remoteIP = remoteIP;
        session.remotePort = remotePort;
        sessions.put(localPort, session);
        return session;
    }

    public static void clear() {
        sessions.clear();
    }
}
