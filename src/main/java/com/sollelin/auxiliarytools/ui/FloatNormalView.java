/*
 * Makes a FrameLayout a free-floating overlay window, positioned by layoutParams.x and y from the
 * top-left corner. attach and detach add and remove it through the shared windowManager and fire
 * onAttach and onDetach. showWindow and hideWindow wrap those calls with onVisibilityChanged, and
 * hideWindow calls it before removal. A gesture splits into a tap or a drag: trackDown records the
 * starting finger and window positions on ACTION_DOWN, and beginDrag compares the finger's travel
 * with the touch slop. onTouchEvent then moves the window by that travel and may snap it to a side
 * on release.
 */
package com.sollelin.auxiliarytools.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import helper.CaptureHelper;

/**
 * A view that shows itself as its own overlay window over other apps. It can be dragged by its
 * window position and, when snapToEdge is set, sticks to the nearer side on release. The
 * constructor calls no hook, so subclasses set up their fields after super().
 */
public class FloatNormalView extends FrameLayout {
    /**
     * This field is static, so each new instance overwrites it with its own context's window
     * manager and every instance then uses the latest one.
     */
    public static WindowManager windowManager;

    public final LayoutInflater inflater;
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    public boolean draggable = true;
    public boolean snapToEdge = true;

    public int screenWidth;
    public int screenHeight;
    public int centerX;
    public int centerY;

    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragging;

    public FloatNormalView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        inflater = LayoutInflater.from(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The overlay window type depends on the API level, with TYPE_APPLICATION_OVERLAY from
        // Android O onward.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // Not focusable, so key input goes to the app beneath. The layout flags let the window sit
        // at, and reach past, the screen edges.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Top-start gravity makes x and y offsets from the top-left corner, which the drag and
        // snap arithmetic below depends on.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        refreshScreenSize();
    }

    public void refreshScreenSize() {
        // The metrics are read again on attach and on every ACTION_DOWN, so a rotation since the
        // last touch is seen before a drag or snap.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
    }

    /** Adds the window when it is not shown yet. */
    public void attach() {
        // An already added view is skipped, so attach can be called again without adding it a
        // second time.
        if (getParent() != null) {
            return;
        }
        refreshScreenSize();
        windowManager.addView(this, layoutParams);
        onAttach();
    }

    /** Removes the window at once, so getParent() is null afterwards. */
    public void detach() {
        if (getParent() == null) {
            return;
        }
        windowManager.removeViewImmediate(this);
        onDetach();
    }

    public void showWindow() {
        attach();
        // onVisibilityChanged(true) fires even when the window was already shown, because attach
        // returns quietly in that case.
        onVisibilityChanged(true);
    }

    public void hideWindow() {
        if (getParent() == null) {
            return;
        }
        // Listeners hear of the hiding while the view is still attached, and removal comes after.
        onVisibilityChanged(false);
        detach();
    }

    /** Detaches the window for good. */
    public void release() {
        detach();
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onVisibilityChanged(boolean isVisible) {
    }

    /** Called when a drag ends, after any snap to the edge. */
    public void onDragFinished() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!draggable) {
            return false;
        }
        // The down point is recorded here as well, because when a child consumes ACTION_DOWN only
        // this method sees it, not onTouchEvent.
        trackDown(ev);
        // Children keep their taps; the window takes over once the finger has moved.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && beginDrag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!draggable) {
            return super.onTouchEvent(event);
        }
        trackDown(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging || beginDrag(event)) {
                    // The new position is the start position plus the finger's travel. Starting at
                    // x 100 and moving the finger from raw x 300 to 380 puts x at 180.
                    layoutParams.x = downX + (int) (event.getRawX() - downRawX);
                    layoutParams.y = downY + (int) (event.getRawY() - downRawY);
                    CaptureHelper.updateViewLayout(windowManager, this, layoutParams);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (snapToEdge) {
                        // The snap uses the window's centre. With screenWidth 1080 (centerX 540)
                        // and width 100, x 400 has centre 450 and goes to 0, while x 500 has
                        // centre 550 and goes to 980.
                        layoutParams.x = layoutParams.x + getWidth() / 2 < centerX ? 0 : screenWidth - getWidth();
                        CaptureHelper.updateViewLayout(windowManager, this, layoutParams);
                    }
                    onDragFinished();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    private void trackDown(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            refreshScreenSize();
            downRawX = event.getRawX();
            downRawY = event.getRawY();
            downX = layoutParams.x;
            downY = layoutParams.y;
            dragging = false;
        }
    }

    private boolean beginDrag(MotionEvent event) {
        // onTouchEvent checks dragging before calling this, so once the finger passes the slop the
        // window keeps following even if the finger comes back near the start.
        dragging = Math.abs(event.getRawX() - downRawX) > touchSlop
                || Math.abs(event.getRawY() - downRawY) > touchSlop;
        return dragging;
    }
}
