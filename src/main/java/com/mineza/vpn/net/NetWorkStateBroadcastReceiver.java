/*
 * Reacts to connectivity-change broadcasts by posting plain string events on the default EventBus
 * and tracking the network in use in networkState. Wi-Fi takes precedence: while it is connected,
 * mobile and disconnected transitions leave the state at 2. A toast appears only when the state
 * actually changes and ThrottleGuard reports its interval has elapsed. Static flags on
 * WuVpnService are cleared when Wi-Fi or mobile is found down.
 */
package com.mineza.vpn.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.mineza.vpn.service.WuVpnService;

import org.greenrobot.eventbus.EventBus;

import network.NetworkChecker;

import app.net.ThrottleGuard;

public class NetWorkStateBroadcastReceiver extends BroadcastReceiver {
    // 0 = disconnected, 1 = mobile network, 2 = wifi
    public int networkState;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        // "mobileEnabled" is posted on every matching broadcast, before and independent of the
        // connection checks below.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (NetworkChecker.isMobileEnabled(context)) {
                EventBus.getDefault().post("mobileEnabled");
            }
            boolean isWifiConn = NetworkChecker.isWifiConnected(context);
            if (isWifiConn) {
                // "wifiNet" is posted on every broadcast while Wi-Fi is up, but the state change
                // and toast happen only on the transition into 2.
                EventBus.getDefault().post("wifiNet");
                if (networkState != 2) {
                    networkState = 2;
                    if (ThrottleGuard.isIntervalElapsed()) {
                        Toast.makeText(context.getApplicationContext(), "当前使用网络为WIFI", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // isWifiConn is false on this branch, so this always clears the flag.
                WuVpnService.wifiEnabled = isWifiConn;
            }
            // With Wi-Fi up the network in use stays Wi-Fi, whatever mobile does.
            if (NetworkChecker.isMobileConnected(context)) {
                if (networkState != 1 && !isWifiConn) {
                    // Unlike "wifiNet", "mobileNet" is posted only on the transition into state 1.
                    EventBus.getDefault().post("mobileNet");
                    networkState = 1;
                    if (ThrottleGuard.isIntervalElapsed()) {
                        Toast.makeText(context.getApplicationContext(), "当前使用网络为移动网络", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                WuVpnService.mobileEnabled = false;
                // Disconnected is reported only when Wi-Fi is also down and the previous state was
                // not already 0.
                if (networkState != 0 && !isWifiConn) {
                    networkState = 0;
                    if (ThrottleGuard.isIntervalElapsed()) {
                        Toast.makeText(context.getApplicationContext(), "网络中断", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
}
