/*
 * Keeps process-wide SDK settings as static fields, most of them volatile so other threads see
 * writes. init also starts a background device-id lookup that reports to a DeviceIdListener. The
 * listener is read again when the result is ready, so the latest registered callback receives it.
 */
package landevio;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.pro.d0_2;
import com.umeng.analytics.pro.t0_2;

import java.io.File;

import deviceid.DeviceIdListener;
import logging.DebugLogger;

public abstract class UMConfigure {
    public static boolean proxyEnabled = false;

    public static boolean isInit;
    public static String device_id = "";
    public static String appChannel = "";
    public static volatile boolean isReportEnabled = true;
    public static volatile boolean isCacheEnabled = true;
    public static volatile boolean isCrashEnabled = true;

    public static DebugLogger logger = new DebugLogger();

    public static DeviceIdListener callback;

    public static boolean isSessionRecordEnabled = false;
    public static volatile boolean isSessionEnabled = true;

    public static boolean debug;
    public static Object initLock = new Object();
    public static Object sessionLock = new Object();
    public static Object configLock = new Object();
    public static volatile boolean isLogEnabled = true;
    public static int sessionState = 0;
    public static int lastActivityEndTime = 0;
    public static boolean isAutoPageEnable = true;
    public static volatile boolean isEncryptEnabled = true;
    public static int activityCount = 0;
    public static MobclickAgent.PageMode pageMode = MobclickAgent.PageMode.AUTO;
    public static volatile boolean testMode = false;

    /**
     * Ten fixed module names, in a fixed order.
     */
    public static final String[] moduleNames = new String[]{"apm", "push", "share", "ulink", "uverify", "usms", "urec", "abtest", "game", "zid"};

    public static DeviceIdListener getCallback() {
        return callback;
    }

    public static void init(final Context context, DeviceIdListener callback) {
        if (context == null) {
            // Only logs when debug is set; either way a null context returns before the callback
            // is stored.
            if (debug) {
                Log.e("UMConfigure", "context is null !!!");
            }
            return;
        }
        // The background thread keeps the application context rather than the context passed in.
        final Context appContext = context.getApplicationContext();
        UMConfigure.callback = callback;
        // When isCrashEnabled is false, the callback gets null at once on the calling thread and
        // no lookup thread starts.
        if (!isCrashEnabled) {
            if (callback != null) {
                callback.onDeviceId(null);
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the calling thread, so the lookup in d0_2.c does not block init's
                // caller.
                String devieId = d0_2.c(appContext);
                // Reads the static callback again, so a later init that replaced it gets this
                // result instead.
                if (UMConfigure.getCallback() != null) {
                    UMConfigure.getCallback().onDeviceId(devieId);
                }
            }
        })
                .start();
    }

    public static boolean isDebugEnabled() {
        return debug;
    }

    public static boolean isFirstLaunch(Context context) {
        File file = context.getFilesDir();
        // Returns true while no file named by t0_2.b exists directly in the app's files directory.
        return !new File(file.getAbsolutePath() + File.separator + t0_2.b).exists();
    }

    public static boolean isSessionEnabled() {
        return isSessionEnabled;
    }

    public static boolean isLogEnabled() {
        return isLogEnabled;
    }

    public static boolean isReportEnabled() {
        return isReportEnabled;
    }

    public static boolean isCrashEnabled() {
        return isCrashEnabled;
    }

    public static boolean isCacheEnabled() {
        return isCacheEnabled;
    }

    public static boolean isTestMode() {
        return testMode;
    }
}
