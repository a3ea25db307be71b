/*
 * Drives the VPN process from the app through a content provider: each request builds a Bundle of
 * arguments and issues a ContentResolver call with a method name such as StartVpn, StopVpn or
 * QueryAccState. Provider failures are caught, so callers get false, null or an empty list instead
 * of exceptions. The class also owns one AccCollector that startCollector replaces and
 * stopCollector stops, with post variants that run those on the main thread, and it posts
 * connection, log and error events on the default EventBus.
 */
package app.vpn;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.cache.AccCollector;
import app.event.ConfigureEvent;

import com.mineza.data.AccState;
import com.mineza.data.AccStatusDebug;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.greenrobot.eventbus.EventBus;

import app.net.AppLogger;

/**
 * 通过 VpnControllerProvider 控制 VPN 进程
 */
public abstract class VpnController {

    public static final Uri controllerUri = Uri.parse("content://com.melmeto.acc.VpnControllerProvider");

    /**
     * Null until startCollector first runs; reads and writes are unsynchronized, and the post
     * variants route changes through the main thread's queue so they run one after another.
     */
    public static AccCollector collector = null;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isVpnRunning(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // A null bundle, a missing key or any exception all count as not running, so an
            // unreachable provider reads as stopped.
            Bundle result = contentResolver.call(controllerUri, "IsRunning", null, new Bundle());
            return result != null && result.getBoolean("isRunning", false);
        } catch (Exception e) {
            return false;
        }
    }

    public static AccCollector getCollector() {
        return collector;
    }

    public static void requestStopVpn(Context context) {

        ContentResolver contentResolver = context.getContentResolver();
        try {
            Log.e("Controller", "请求结束VPN ");
            contentResolver.call(controllerUri, "StopVpn", null, new Bundle());
        } catch (Exception e) {
        }
    }

    public static void startCollector() {
        // The previous collector is stopped before it is replaced, so only one started collector
        // is held at a time; stopCollector leaves the stopped instance in the field, so
        // getCollector can still return it.
        if (collector != null) {
            collector.stop();
        }
        collector = new AccCollector();
        collector.start2();
        Log.e("AccProcess", "new collector");
    }

    public static void stopCollector() {
        if (collector != null) {
            collector.stop();
        }
    }

    public static void postStartCollector() {
        // Posting defers the work to the main looper, so it runs after the calling method returns
        // even when the caller is already on the main thread.
        mainHandler.post(VpnController::startCollector);
    }

    public static void postStopCollector() {
        mainHandler.post(VpnController::stopCollector);
    }

    public static void notifyConnecting() {
        EventBus.getDefault().post(new ConfigureEvent.ConnectingEvent());
    }

    public static void notifyDisconnected() {
        EventBus.getDefault().post(new ConfigureEvent.DisconnectEvent());
    }
    public static AccState parseAccState(JSONArray jsonArray, int i) {
        try {
            // Returns null for an element that is not an object or that AccState cannot parse,
            // catching Throwable so one bad entry does not end the loop in queryAccStates.
            return AccState.fromJsonObject(jsonArray.getJSONObject(i));
        } catch (Throwable throwable) {
            return null;
        }
    }

    public static void logError(String tag, Throwable throwable) {
        EventBus.getDefault().post(new ConfigureEvent.ErrorEvent(tag, throwable));
    }

    public static void logThrowable(Throwable throwable) {
        logError(Thread.currentThread().getName(), throwable);
    }

    /**
     * Returns the provider's Bundle, or null both when the provider returns null and when the call
     * throws, so callers cannot tell those two cases apart.
     */
    public static Bundle callProvider(Context context, String method, Bundle bundle) {
        ContentResolver resolver = context.getContentResolver();
        try {
            return resolver.call(controllerUri, method, null, bundle);
        } catch (Exception e) {
            return null;
        }
    }

    public static AccStatusDebug getDebugStatus(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            Bundle result = contentResolver.call(controllerUri, "debugStatus", null, new Bundle());
            if (result != null) {
                // A missing key gives null, and a value of another type throws ClassCastException,
                // which the catch also turns into null.
                return (AccStatusDebug) result.getSerializable("accStatusDebug");
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static List queryAccStates(Context context) {
        // Only a log warning; the method still goes on to query from the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e("Process", "推荐不要在主线程调用这个方法, 非常耗时");
        }
        if (context == null) {
            Log.e("Process", "请传递非空的 Context 对象");
            return new ArrayList();
        }
        ContentResolver contentResolver = context.getContentResolver();
        try {
            BaseBundle result = contentResolver.call(controllerUri, "QueryAccState", null, new Bundle());
            if (result != null) {
                String rawData = result.getString("accState");
                if (rawData == null) {
                    return new ArrayList();
                } else {
                    // Entries rejected by parseAccState are skipped, so the list can be shorter
                    // than the JSON array; three elements with a malformed second one give a
                    // two-item list.
                    List states = new ArrayList(20);
                    JSONArray jsonArray = new JSONArray(rawData);
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {
                        AccState accState = parseAccState(jsonArray, i);
                        if (accState != null) {
                            states.add(accState);
                        }
                    }
                    return states;
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including a string that is not a valid JSON array, is logged and falls
            // through to the empty list.
            AppLogger.logException("Process", throwable);
        }
        return new ArrayList();
    }

    public static void sendAppForeground(Context context, boolean isForeground) {
        AppLogger.debug("AppForeground", "提交App前台状态: " + isForeground);
        Bundle data = new Bundle();
        data.putBoolean("isForeground", isForeground);
        callProvider(context, "sendAppForeground", data);
    }

    public static void setDualChannel(Context context, String connectionType) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // Only the connection types Smart and SuperSpeed turn dual channel on; any other
            // value, including null, sends false.
            boolean isDualChannel = TextUtils.equals(connectionType, "Smart") || TextUtils.equals(connectionType, "SuperSpeed");
            Bundle bundle = new Bundle();
            bundle.putBoolean("isDualChannel", isDualChannel);
            contentResolver.call(controllerUri, "setDualChannel", null, bundle);
        } catch (Exception e) {
        }
    }

    public static void requestStopWifi(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            Bundle data = new Bundle();
            contentResolver.call(controllerUri, "stopWifiConnection", null, data);
        } catch (Exception e) {
        }
    }

    public static void requestStopMobile(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            Bundle data = new Bundle();
            contentResolver.call(controllerUri, "stopMobileConnection", null, data);
        } catch (Exception e) {
        }
    }

    public static void logInfo(String message) {
        EventBus.getDefault().post(new ConfigureEvent.LogEvent(message));
    }

    /**
     * Packs every line parameter into one Bundle under fixed keys, with messageDigest sent as
     * connType; both lists are copied into new ArrayLists outside the try, so a null list throws
     * before the provider is called.
     */
    public static void startVpn(Context context, String lineId, String tcpIp, int tcpPort, String tcpToken, String tcpKey, String tcpIv, String udpIp, int udpPort, String udpToken, String udpKey, String udpIv, List diversionLine, int gameId, int region, List PackageList, String messageDigest, String packageName, String gameName) {
        Bundle data = new Bundle();
        data.putString("lineId", lineId);
        data.putString("tcpIp", tcpIp);
        data.putInt("tcpPort", tcpPort);
        data.putString("tcpToken", tcpToken);
        data.putString("tcpKey", tcpKey);
        data.putString("tcpIv", tcpIv);
        data.putString("udpIp", udpIp);
        data.putInt("udpPort", udpPort);
        data.putString("udpToken", udpToken);
        data.putString("udpKey", udpKey);
        data.putString("udpIv", udpIv);
        data.putSerializable("diversionLine", new ArrayList(diversionLine));
        data.putStringArrayList("packages", new ArrayList(PackageList));
        data.putString("connType", messageDigest);
        data.putString("targetPackage", packageName);
        data.putString("targetName", gameName);
        data.putInt("gameId", gameId);
        data.putInt("regionId", region);
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // The request is logged both as a LogEvent and to logcat before the call; a failing
            // call is ignored, so the caller gets no signal that the VPN did not start.
            logInfo("主进程请求启动VPN. [" + tcpIp + ":" + tcpPort + "]. [" + udpIp + ":" + udpPort + "]. " + lineId);
            Log.e("Controller", "请求启动VPN " + packageName + ", [" + tcpIp + ":" + tcpPort + "]");
            contentResolver.call(controllerUri, "StartVpn", null, data);
        } catch (Exception e) {
        }
    }
}
