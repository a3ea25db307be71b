/*
 * Base for the click-template markers. Each one is a FloatNormalView with edge snapping turned
 * off, a fixed index and a mutable time. Subclasses supply the design size and the conversion to
 * and from ClickConfig.ActionData. The helpers here turn layoutParams into screen ratios of the
 * centre and back. When a drag ends, onChangedListener runs if one is set.
 */
package com.sollelin.auxiliarytools.ui.clicks.view;

import android.content.Context;

import com.sollelin.auxiliarytools.ui.FloatNormalView;

import model.ClickConfig;

/**
 * A marker of one click-template action, numbered by index. Its position is kept as the screen
 * ratio of its centre; a drag reports a change through onChangedListener.
 */
public abstract class GestureView extends FloatNormalView {
    public final int index;
    public int time;
    public Runnable onChangedListener;

    public GestureView(Context context, int index) {
        super(context);
        this.index = index;
        snapToEdge = false;
    }

    public abstract void updateLayout();

    public abstract void syncPercentFromLayout();

    public abstract ClickConfig.ActionData getActionData();

    public abstract void setActionData(ClickConfig.ActionData data);

    public abstract int getDesignWidth();

    public abstract int getDesignHeight();

    public void setTime(int time) {
        this.time = time;
    }

    public void notifyChanged() {
        if (onChangedListener != null) {
            onChangedListener.run();
        }
    }

    @Override
    public void onDragFinished() {
        // The listener runs only after a drag, so programmatic moves through layoutParams call
        // notifyChanged themselves if they need it.
        notifyChanged();
    }

    public void setHidden(boolean hide) {
        setVisibility(hide ? INVISIBLE : VISIBLE);
    }

    public double getCenterXRatioFromLp() {
        // This is the centre as a fraction of the width. With screenWidth 1080, design width 100
        // and x 490, it gives (490 + 50) / 1080 = 0.5.
        return (layoutParams.x + getDesignWidth() / 2.0) / screenWidth;
    }

    public double getCenterYRatioFromLp() {
        return (layoutParams.y + getDesignHeight() / 2.0) / screenHeight;
    }

    public int ratioToX(float ratio) {
        // This reverses the ratio helpers. Ratio 0.5 on a 1080-wide screen with design width 100
        // gives 540 - 50 = 490.
        return Math.round(ratio * screenWidth) - getDesignWidth() / 2;
    }

    public int ratioToY(float ratio) {
        return Math.round(ratio * screenHeight) - getDesignHeight() / 2;
    }

    public String formatPair(String name, double first, double second) {
        return name + "(" + first + ", " + second + ")";
    }
}
