/*
 * Transport kinds; RemoteChannel opens channels only for TCP and UDP.
 */
package com.mineza.vpn.server;

public enum ProtoType {
    PROTO_TYPE_TCP, PROTO_TYPE_UDP, PROTO_TYPE_TDP, PROTO_TYPE_UNKNOWN
}
