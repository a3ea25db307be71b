package com.mineza.vpn.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.mineza.vpn.service.WuVpnService;

import kg.c_2;

import network.NetworkChecker;

import app.net.ThrottleGuard;

/**
 * Remembers the last network type reported so a toast appears only when the type changes, not on
 * every connectivity broadcast.
 */
public class NetWorkStateBroadcastReceiver extends BroadcastReceiver {
    // 0 = disconnected, 1 = mobile network, 2 = wifi
    public int networkState;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (NetworkChecker.isMobileEnabled(context)) {
                c_2.c().l("mobileEnabled");
            }
            boolean isWifiConn = NetworkChecker.isWifiConnected(context);
            if (isWifiConn) {
                c_2.c().l("wifiNet");
                // The toast fires only on the switch into wifi; repeated broadcasts while wifi
                // stays up change nothing.
                if (networkState != 2) {
                    networkState = 2;
                    // The state is updated even when ThrottleGuard suppresses the toast.
                    if (ThrottleGuard.isIntervalElapsed()) {
                        Toast.makeText(context.getApplicationContext(), "当前使用网络为WIFI", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                WuVpnService.T = isWifiConn;
            }
            if (NetworkChecker.isMobileConnected(context)) {
                if (networkState != 1) {
                    c_2.c().l("mobileNet");
                    networkState = 1;
                    if (ThrottleGuard.isIntervalElapsed()) {
                        Toast.makeText(context.getApplicationContext(), "当前使用网络为移动网络", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                WuVpnService.U = false;
                // The state drops to 0 only from mobile (1); if wifi was recorded, losing mobile
                // leaves it at 2 and shows no toast.
                if (!(networkState == 0 || networkState == 2)) {
                    networkState = 0;
                    if (ThrottleGuard.isIntervalElapsed()) {
                        Toast.makeText(context.getApplicationContext(), "网络中断", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
}
