package helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.melmeto.acc.common.utils.util.Assertion;
import com.melmeto.acc.common.utils.util.ToastUtil;

/**
 * Thread checks and overlay-window helpers shared by the auxiliary tools. A failed check is
 * reported through Assertion and the caller goes on.
 */
public final class CaptureHelper {

    /** A no-op, for actions that have not been set. */
    public static final Runnable emptyAction = () -> {};

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CaptureHelper() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the action now on the main thread, or posts it there from any other thread. */
    public static void runOnMainThread(Runnable action) {
        if (isMainThread()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    public static void checkMainThread() {
        Assertion.INSTANCE.assertMainThread();
    }

    public static void checkWorkerThread() {
        Assertion.INSTANCE.assertNotMainThread();
    }

    /** Reports a null, and never throws: callers handle null after it. */
    public static void assertNotNull(Object value) {
        Assertion.assertNotNull(value);
    }

    public static void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    /** Moves or resizes an overlay window; a view that is not in a window is left alone. */
    public static void updateViewLayout(WindowManager windowManager, View view, WindowManager.LayoutParams lp) {
        if (windowManager == null || view.getParent() == null) {
            return;
        }
        try {
            windowManager.updateViewLayout(view, lp);
        } catch (IllegalArgumentException ignore) {
            // The window went away between the check and the update.
        }
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /** Takes a view out of its parent view or its overlay window, so it can be added again. */
    public static void recycleView(View view) {
        if (view == null || view.getParent() == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        } else {
            WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.removeViewImmediate(view);
        }
    }
}
