/*
 * Long-press variant of the single-point gesture marker. It reuses the parent's ratio tracking and
 * changes only the background, the label colour and the action type it reads and writes, so a
 * saved LongPress carries the centre ratios, hold time and index.
 */
package com.sollelin.auxiliarytools.ui.clicks.view;

import android.content.Context;
import android.graphics.PointF;

import com.sollelin.auxiliarytools.R;

import model.ClickConfig;

public class LongPressGestureView extends MoveGestureSubView {
    public LongPressGestureView(Context context, int index) {
        super(context, index);
        setDrawable(R.drawable.bg_aux_long_press_gesture);
        setTextColor(0xFFFF7D13);
    }

    @Override
    public ClickConfig.ActionData getActionData() {
        // Reading the window position first keeps the saved ratios matched to where the marker is
        // drawn.
        syncPercentFromLayout();
        PointF percent = percentData.getValue();
        if(percent == null)
            return new ClickConfig.LongPress(index);
        return new ClickConfig.LongPress(percent.x,percent.y,time,index);
    }

    @Override
    public void setActionData(ClickConfig.ActionData data) {
        if (!(data instanceof ClickConfig.LongPress))
            return;
        ClickConfig.LongPress longClick = (ClickConfig.LongPress) data;
        percentData.setValue(new PointF((float) longClick.xRatio, (float) longClick.yRatio));
        setTime(longClick.time);
    }
}
