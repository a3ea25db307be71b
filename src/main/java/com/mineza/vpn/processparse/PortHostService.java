/*
 * Started service that initialises ProxyManager with the application context in onCreate and then
 * publishes itself through the static instance, which onDestroy clears. onBind returns null, so
 * the service cannot be bound; launch starts it. Before creation or after destruction, getInstance
 * returns null.
 */
package com.mineza.vpn.processparse;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import proxy.ProxyManager;

public class PortHostService extends Service {
    public boolean started = false;
    public static PortHostService instance;

    public static PortHostService getInstance() {
        return instance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ProxyManager.getInstance().init(getApplicationContext());
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PortHostService.class);
        context.startService(intent);
    }

}
