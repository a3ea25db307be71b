/*
 * Sends one internal event at most once per process, from a background thread, and only in the
 * app's main process. The event is sent only when a_2.k permits the internal business type. The
 * synchronized method and a static flag keep concurrent or repeated calls from starting more
 * threads.
 */
package landevio;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.framework.UMLogDataProtocol;

import identity.IdProvider;
import reporting.EventReporter;
import reportlog.ReportLogger;

public abstract class UMInitTask {
    public static boolean initialized = false;

    public static synchronized void init(final Context context) {
        try {
            if (context != null) {
                if (!initialized) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String processName = com.umeng.commonsdk.framework.b_2.c(context);
                                String packageName = context.getPackageName();

                                if (!TextUtils.isEmpty(processName) && !TextUtils.isEmpty(packageName)) {
                                    // On Android the default process is named after the package,
                                    // so other processes of the app skip the report.
                                    if (processName.equals(packageName)) {
                                        if (com.umeng.commonsdk.framework.a_2.k(context, UMLogDataProtocol.UMBusinessType.U_INTERNAL)) {
                                            // EventReporter.send receives the fixed code 32777,
                                            // the id from IdProvider, a null argument and 5000L.
                                            EventReporter.send(context, 32777, IdProvider.getInstance(context).getId(), null, 5000L);
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                            }
                        }
                    }).start();
                    // Set right after the thread starts, not after it finishes, so a failure
                    // inside the thread is never retried.
                    initialized = true;
                }
            }
        } catch (Throwable e) {
            // Errors thrown inside the thread are swallowed there and never reach this log.
            ReportLogger.log("internal", "e is " + e.getMessage());
        }
    }
}
