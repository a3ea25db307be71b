/*
 * Network kinds Wi-Fi, mobile or unknown, as plain constants.
 */
package com.mineza.vpn.server;

public enum NetType {
    NET_TYPE_WIFI, NET_TYPE_MOBILE, NET_TYPE_UNKNOWN
}
