/*
 * Two connection kinds, test and normal, with no behaviour attached.
 */
package com.mineza.vpn.server;

public enum ConnType {
    CONN_TYPE_TEST, CONN_TYPE_NORMAL
}
