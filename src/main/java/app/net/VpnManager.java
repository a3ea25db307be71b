/*
 * Static holder for the running VPN service and app context, plus helpers that start, stop and
 * query it. toggleVpn asks Android for VPN consent, then starts the service through scheduleStart
 * and startVpnServiceWithRetry, which retries failed starts. The service registers itself with
 * setVpnService and is removed with clearVpnService; until then the protect methods return false.
 */
package app.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;

import com.blankj.utilcode.util.ThreadUtils;
import com.mineza.vpn.service.WuVpnService;

import java.net.DatagramSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class VpnManager {
    public static WuVpnService vpnService;
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }
  public static ExecutorService  executor;

  /**
   * Single-thread scheduler whose thread is named "scheduler" by newSchedulerThread.
   */
  public static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1, r -> newSchedulerThread(r)
    );

    public static void toggleVpn(Context context,boolean enable){
        if (context == null) return;

        if(enable){
            // VpnService.prepare returns null once the user has granted VPN consent, so the
            // service can start directly; otherwise the consent screen is launched with request
            // code 2015, and only from an Activity context, as a plain context does nothing.
            Intent intent = VpnService.prepare(context.getApplicationContext());
            if(intent == null){
                scheduleStart(context.getApplicationContext());
            }else{
                if(context instanceof Activity){
                    ((Activity)context).startActivityForResult(intent,2015);
                }
            }
        }else{
            if(vpnService != null){
                // A registered service is stopped in place by clearing its running flag and
                // calling onDestroy directly; without one, stopService is sent instead.
                vpnService.setRunning(false);
                vpnService.onDestroy();
            }else{
                Intent intent = new Intent(context.getApplicationContext(), WuVpnService.class);
                context.getApplicationContext().stopService(intent);
            }
        }
    }
    public static void startVpnService(Context context) {
        startVpnServiceWithRetry(context, 1);
    }

    public static void retryStartService(Context context, int attempt) {
        startVpnServiceWithRetry(context, attempt + 1);
    }

    public static Thread newSchedulerThread(Runnable runnable) {
        return new Thread(runnable, "scheduler");
    }

    public static void setVpnService(WuVpnService service) {
        WuVpnService vpnService1 = service;
        vpnService = vpnService1;
        // appContext is taken from the service only when nothing set it earlier.
        if (appContext == null) {
            appContext = vpnService.getApplicationContext();
        }
    }

    public static void clearVpnService() {
        vpnService = null;
        appContext = null;
    }
  public static boolean isVpnRunning() {
    return vpnService != null && vpnService.isRunning();
  }
  public static boolean protectUdpSocket(DatagramSocket datagramSocket) {
    return vpnService != null && vpnService.protect(datagramSocket);
  }

  public static boolean protectTcpSocket(Socket socket) {
    return vpnService != null && vpnService.protect(socket);
  }


  public static void scheduleStart(Context context) {
    // Posted to the UI thread with no delay.
    ThreadUtils.runOnUiThreadDelayed(() -> startVpnService(context),0L);
  }

    public static void startVpnServiceWithRetry(Context context, int attempt) {
        // attempt counts from 1: a failed first or second try schedules the next after 800 ms on
        // the UI thread, and a failed third try rethrows, so at most three starts are tried.
        if (context == null || attempt > 3) {
            return;
        }
        try {
            // From Android O on, a background start must use startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.getApplicationContext()
                        .startForegroundService(new Intent(context, WuVpnService.class));
            } else {
                context.getApplicationContext()
                        .startService(new Intent(context, WuVpnService.class));
            }
        } catch (Exception e) {
            if (attempt >= 3) {
                throw e;
            }
            ThreadUtils.runOnUiThreadDelayed(() -> retryStartService(context, attempt), 800L);
        }
    }



}
