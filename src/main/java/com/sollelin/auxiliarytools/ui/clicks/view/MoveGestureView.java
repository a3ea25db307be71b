/*
 * Swipe marker built from two numbered sub-markers that share this view's index, plus an arrow
 * overlay drawn from the first marker to the second. It has no window of its own. Attach, detach,
 * hide and release are forwarded to the three parts, and its own updateLayout and design size are
 * empty. A saved Move takes its start ratio from the first marker and its end ratio from the
 * second, and loading a Move sets those ratios back.
 */
package com.sollelin.auxiliarytools.ui.clicks.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import com.sollelin.auxiliarytools.R;

import model.ClickConfig;

public class MoveGestureView extends GestureView {
    public final MoveGestureSubView firstView;
    public final MoveGestureSubView secondView;
    public final MoveArrow arrow;

    public MoveGestureView(Context context, int index) {
        super(context, index);
        firstView = new MoveGestureSubView(context, index);
        secondView = new MoveGestureSubView(context, index);
        arrow = new MoveArrow(context);
        firstView.setDrawable(R.drawable.bg_aux_move_gesture);
        firstView.setTextColor(0xFF0FE26E);
        secondView.setDrawable(R.drawable.bg_aux_move_gesture);
        secondView.setTextColor(0xFF0FE26E);
        // Edits to either end are reported through this view's notifyChanged, so listeners of the
        // swipe hear about moves of both markers.
        firstView.onChangedListener = this::notifyChanged;
        secondView.onChangedListener = this::notifyChanged;
        arrow.attachTo(firstView, secondView);
    }

    @Override
    public void updateLayout() {

    }

    @Override
    public void attach() {
        // The arrow goes in first, so both ends lie above it.
        arrow.attach();
        firstView.attach();
        secondView.attach();
    }

    @Override
    public void detach() {
        firstView.detach();
        secondView.detach();
        arrow.detach();
    }

    @Override
    public void setHidden(boolean hide) {
        firstView.setHidden(hide);
        secondView.setHidden(hide);
        // The arrow is a plain floating view, not a gesture marker, so it is hidden through its
        // visibility instead of setHidden.
        arrow.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void syncPercentFromLayout() {
        firstView.syncPercentFromLayout();
        secondView.syncPercentFromLayout();
    }

    @Override
    public ClickConfig.ActionData getActionData() {
        // 同步数据
        syncPercentFromLayout();

        PointF startValue = firstView.getPercent();
        PointF endValue = secondView.getPercent();
        // If either end has no ratio, the result is a Click holding only the index instead of a
        // Move.
        if (startValue == null || endValue == null)
            return new ClickConfig.Click(index);
        return new ClickConfig.Move(startValue.x, startValue.y, endValue.x, endValue.y, time, index);
    }

    @Override
    public void release() {
        firstView.release();
        secondView.release();
        arrow.release();
    }

    @Override
    public void setActionData(ClickConfig.ActionData data) {
        if (!(data instanceof ClickConfig.Move))
            return;
        ClickConfig.Move move = (ClickConfig.Move) data;
        // setPercent triggers each marker's observer, so both ends jump to the loaded positions
        // and the arrow repaints through its layout listeners.
        firstView.setPercent(move.startXRatio, move.startYRatio);
        secondView.setPercent(move.endXRatio, move.endYRatio);
        setTime(move.time);
    }

    @Override
    public String toString() {
        return "MoveView ("
                + firstView.getCenterXRatioFromLp()
                + "," + firstView.getCenterYRatioFromLp()
                + ") -> ("
                + secondView.getCenterXRatioFromLp()
                + ", "
                + secondView.getCenterYRatioFromLp()
                + ")";
    }

    @Override
    public int getDesignWidth() { return 0; }

    @Override
    public int getDesignHeight() { return 0; }
}
