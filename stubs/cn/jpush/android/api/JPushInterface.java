// Stand-in for JPushInterface of the JPush Android SDK (cn.jiguang.sdk:jpush), which Maven Central
// does not serve (io.github.jpush:jiguang-sdk there is JPush's server-side REST client). Nothing
// here reaches JPush's servers, so no registration completes: the registration id stays empty, as
// the SDK answers before it has registered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean stopped;

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /** Would register this device with JPush; with no JPush server here, none completes. */
    public static void init(Context context) {
        stopped = false;
    }

    /** Empty until the device has registered, which never happens here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }
}
