/*
 * Draggable numbered marker whose position is held in percentData as a centre ratio of the screen,
 * with its measured size held in sizeData. A change to either LiveData reaches an observer that
 * converts the ratio back to window coordinates and pushes the layout to the window manager, so
 * setPercent and setActionData move the view. syncPercentFromLayout works the other way: it reads
 * the current layout position back into the ratio before the ratio is saved as a Click. Subclasses
 * change only the looks and the action type.
 */
package com.sollelin.auxiliarytools.ui.clicks.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.lifecycle.MutableLiveData;

import com.melmeto.acc.common.utils.util.UIUtils;

import com.sollelin.auxiliarytools.databinding.ViewClickGestureBinding;
import com.sollelin.auxiliarytools.ui.FloatNormalView;

import model.ClickConfig;

import helper.CaptureHelper;

public class MoveGestureSubView extends GestureView {
    public final ViewClickGestureBinding binding;
    /**
     * Centre position as fractions of the screen, where (0.5, 0.5) is the middle. It is observed
     * forever, so each setValue lays the view out again.
     */
    public final MutableLiveData<PointF> percentData = new MutableLiveData<>();
    public final MutableLiveData<Point> sizeData = new MutableLiveData<>();
    private void onPercentChanged(PointF percent) {
        updatePercentLayout(percent.x, percent.y);
    }
    private void onSizeValueChanged(Point size) {
        applySize(size.x, size.y);
    }
    public final Point tempPoint = new Point();

    public MoveGestureSubView(Context context, int index) {
        super(context, index);
        binding = ViewClickGestureBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvIndex.setText(String.valueOf(index));

        // Places the window at the screen centre minus half the 45dp default size, so the marker's
        // centre sits at centerX, centerY before any ratio layout runs.
        layoutParams.x = centerX - UIUtils.dp2px(22.5f);
        layoutParams.y = centerY - UIUtils.dp2px(22.5f);
        // 默认坐标在屏幕中央
        percentData.setValue(new PointF(0.5f, 0.5f));
        // 默认可以显示的大小
        sizeData.setValue(new Point(UIUtils.dp2px(45f), UIUtils.dp2px(45f)));

        // Registering with observeForever delivers the current values at once, so updateLayout
        // already runs here from the defaults set above.
        percentData.observeForever(this::onPercentChanged);
        sizeData.observeForever(this::onSizeValueChanged);
    }

    @Override
    public void syncPercentFromLayout() {
        float x = (float) getCenterXRatioFromLp();
        float y = (float) getCenterYRatioFromLp();
        // setValue, so a getValue right after this returns the ratio just read.
        percentData.setValue(new PointF(x, y));
    }

    @Override
    public void updateLayout() {
        // Screen size is refreshed before converting, so a rotation between calls maps the ratio
        // onto the new width and height.
        refreshScreenSize();
        Point size = sizeData.getValue();
        PointF percent = percentData.getValue();
        if(size == null || percent == null)
            return;
        layoutParams.x = ratioToX(percent.x);
        layoutParams.y = ratioToY(percent.y);
        // Without this push, changes to layoutParams would not move the overlay window.
        CaptureHelper.updateViewLayout(FloatNormalView.windowManager,this,layoutParams);

        Log.d("ClickManager", "updateLayout: " + formatPair("perc",percent.x,percent.y)
        + formatPair(" loc",layoutParams.x,layoutParams.y)
        + " | " + formatPair("屏幕宽高",screenWidth,screenHeight));
    }

    /**
     * Both this guard and the one in applySize only wait until the other LiveData holds a value.
     * Once both are set, a change to either one relays out the view.
     */
    public final void updatePercentLayout(float x, float y) {
        Point size = sizeData.getValue();
        if(size == null)
            return;
        updateLayout();
    }

    public final void applySize(int x, int y) {
        PointF percent = percentData.getValue();
        if(percent == null)
            return;
        updateLayout();
    }

    public void setPercent(double x, double y) {
        percentData.setValue(new PointF((float) x, (float) y));
    }

    public PointF getPercent() {
        return percentData.getValue();
    }

    @Override
    public ClickConfig.ActionData getActionData() {
        // 同步当前 percent
        syncPercentFromLayout();
        PointF percent = percentData.getValue();
        // With no ratio set, this falls back to a Click that holds only the index.
        if(percent == null)
            return new ClickConfig.Click(index);
        return new ClickConfig.Click(percent.x,percent.y,time,index);
    }

    @Override
    public void setActionData(ClickConfig.ActionData data) {
        // Data of any other type is ignored and the marker stays where it is.
        if (!(data instanceof ClickConfig.Click))
            return;
        ClickConfig.Click click = (ClickConfig.Click) data;
        percentData.setValue(new PointF((float) click.xRatio, (float) click.yRatio));
        setTime(click.time);
    }

    @Override
    public int getDesignWidth() {
        return UIUtils.dp2px(45f);
    }

    @Override
    public int getDesignHeight() {
        return UIUtils.dp2px(45f);
    }

    public void setDrawable(@DrawableRes int drawableRes) {
        binding.ivBackground.setImageResource(drawableRes);
    }

    public void setTextColor(@ColorInt int color) {
        binding.tvIndex.setTextColor(color);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // postValue defers the relayout to a later main-thread message instead of running it
        // inside the size-change callback.
        sizeData.postValue(new Point(w, h));
    }

    @Override
    public String toString() {
        return "ClickView(" + this.getCenterXRatioFromLp() + ", " + getCenterYRatioFromLp() + ")";
    }

}
