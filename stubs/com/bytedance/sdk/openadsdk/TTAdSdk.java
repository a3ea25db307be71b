// Stand-in for the Pangle (CSJ) ad SDK, which no public registry serves: members the app calls only.
// No ad server can be reached here, so start() never succeeds: it reports a failure to the
// callback on the main thread, as the SDK does when its start fails.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    /** The SDK's code for a start that could not reach its server. */
    public static final int CODE_NETWORK_ERROR = 4000;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig config;

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean isSdkReady() {
        return false;
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(final Callback callback) {
        final String msg = config == null ? "sdk not initialised" : "ad server unreachable";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.fail(CODE_NETWORK_ERROR, msg);
            }
        });
    }
}
