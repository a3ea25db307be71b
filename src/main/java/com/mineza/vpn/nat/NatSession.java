package com.mineza.vpn.nat;

/**
 * Where an app's TCP connection was headed, kept under the app's source port while the VPN hands
 * the connection to the local proxy.
 */
public class NatSession {
    public short localPort;
    public String remoteHost = "";
    public int remoteIP;
    public short remotePort;
    public boolean isHttpsSession;

    public String getRemoteHost() {
        return remoteHost;
    }
}
