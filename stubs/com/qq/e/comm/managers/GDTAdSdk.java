// Stand-in for the Tencent GDT (YLH) ad SDK, which no public registry serves: members the app calls only.
// No ad server can be reached here, so start() reports a failure on the main thread, as the SDK
// does when its start fails.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private static String appId;

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(final OnStartListener listener) {
        final Exception error = new IllegalStateException(
                appId == null ? "sdk not initialised" : "ad server unreachable");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStartFailed(error);
            }
        });
    }
}
