package com.sollelin.auxiliarytools.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;

import helper.CaptureHelper;

/**
 * The control panel of a tool. It folds to a small button at the screen edge and opens to its
 * content; while open it takes key input, and with autoFold a touch outside folds it again.
 */
public class HandlerNormalView extends FloatNormalView {
    public boolean autoFold = true;
    public boolean locked = false;
    public HandlerState currentState = HandlerState.Close;

    public HandlerNormalView(Context context) {
        super(context);
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
    }

    public void setCurrentState(HandlerState state) {
        currentState = state;
        onStateChanged(state);
    }

    public void onStateChanged(HandlerState state) {
    }

    public void onLockStateChanged(boolean lock) {
    }

    /** An open panel takes focus so its text fields can be typed into. */
    public void setExpanded(boolean expanded) {
        if (expanded) {
            layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        CaptureHelper.updateViewLayout(windowManager, this, layoutParams);
    }

    public void setVerticalPadding(int px) {
        setPadding(getPaddingLeft(), px, getPaddingRight(), px);
    }

    /** Games run in landscape, so a wider than high screen counts as being in a game. */
    public boolean isInGame() {
        return screenWidth > screenHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
            if (autoFold && currentState == HandlerState.Open) {
                setCurrentState(HandlerState.Fold);
            }
            return false;
        }
        return super.onTouchEvent(event);
    }
}
