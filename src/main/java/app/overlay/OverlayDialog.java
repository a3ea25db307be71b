/*
 * Base for full-screen overlay dialogs added straight to a WindowManager. On its first show,
 * addView wraps the subclass view from createContentView in a dimmed FrameLayout, then calls
 * bindView, and keeps the result in contentView for later shows. Tapping the dimmed background
 * dismisses the dialog, and isShowing guards show and dismiss against repeated calls. The layout
 * params are built in the constructor, so subclass constructors can adjust their flags right after
 * super.
 */
package app.overlay;

import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import privacy.AppContext;
import helper.CaptureHelper;

public abstract class OverlayDialog {

    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;

    public View contentView = null;
    public boolean isShowing = false;

    public OverlayDialog(WindowManager windowManager) {
        this.windowManager = windowManager;
        // createLayoutParams is overridable but is called from this constructor, so an override
        // runs before subclass fields are assigned.
        this.layoutParams = createLayoutParams();
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);
    public abstract void bindView(View view);

    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is used on API 26 and above and TYPE_SYSTEM_ALERT below it.
        // Both need the app to hold overlay permission for addView to succeed.
        lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // FLAG_NOT_FOCUSABLE keeps keyboard input away from the overlay by default. The dialogs
        // with text fields clear it in their constructors.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.format = PixelFormat.TRANSPARENT;
        return lp;
    }

    public final void show() {
        checkMainThread(Looper.getMainLooper() == Looper.myLooper(), "需要在主线程调用");
        // Calling show twice does nothing. isShowing is set only after addView has returned, and
        // only when the view was attached.
        if (isShowing) {
            return;
        }
        isShowing = addView();
    }

    /** Returns whether the window manager took the view. */
    public boolean addView() {
        if (contentView == null) {
            LayoutInflater inflater = LayoutInflater.from(AppContext.getContext());
            FrameLayout baseView = new FrameLayout(AppContext.getContext());
            // ARGB 0x88000000 is black at alpha 0x88 (136 of 255), which dims the screen behind
            // the dialog.
            baseView.setBackgroundColor(0x88000000);
            View innerView = createContentView(inflater, baseView);
            baseView.addView(innerView);
            // Inflation and binding happen once per dialog instance, so binding listeners are not
            // added again on later shows.
            bindView(innerView);
            contentView = baseView;
            contentView.setOnClickListener(view -> onBackgroundClick(view));
        }
        try {
            CaptureHelper.recycleView(contentView);
            windowManager.addView(contentView, layoutParams);
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    private void onBackgroundClick(View view) {
        dismiss();
    }

    public final void dismiss() {
        checkMainThread(Looper.getMainLooper() == Looper.myLooper(), "需要在主线程调用");
        // Returning early here makes a second dismiss, for example a button press followed by a
        // background tap, a no-op.
        if (!isShowing) {
            return;
        }
        removeView();
        isShowing = false;
    }

    public void removeView() {
        try {
            // Exceptions from CaptureHelper.recycleView are ignored, so dismiss always reaches the
            // point where isShowing is reset.
            CaptureHelper.recycleView(contentView);
        } catch (Exception ignore) {
        }
    }

    public final void checkMainThread(boolean isMainThread, String msg) {
    }
}
