// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting, served by JitPack only):
// the members the running screen calls. It draws plainly: each line's points from left to right
// across the view, scaled to the left axis' range, with the axes' grid lines when enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private boolean touchEnabled = true;
    private boolean pinchZoom = false;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    /**
     * Only stored: nothing in this stub handles touch, whereas MPAndroidChart's chart drags,
     * scales and highlights on touch while this is enabled.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /**
     * Only redraws; MPAndroidChart also recomputes the axis ranges from the data here.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = offsetLeft;
        float top = offsetTop;
        float width = getWidth() - offsetLeft - offsetRight;
        float height = getHeight() - offsetTop - offsetBottom;
        if (width <= 0 || height <= 0) {
            return;
        }
        // The scale comes only from the left axis' minimum and maximum as set, 0 to 1 if never
        // set, where MPAndroidChart derives any unset bound from the data.
        float min = axisLeft.mAxisMinimum;
        float range = axisLeft.mAxisMaximum - min;
        if (axisLeft.mDrawGridLines && axisLeft.mLabelCount > 1) {
            paint.setColor(axisLeft.mGridColor);
            for (int i = 0; i < axisLeft.mLabelCount; i++) {
                float y = top + height * i / (axisLeft.mLabelCount - 1);
                canvas.drawLine(left, y, left + width, y, paint);
            }
        }
        if (data == null || range <= 0) {
            return;
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            LineDataSet set = data.getDataSetByIndex(s);
            int count = set.getEntryCount();
            if (count < 2) {
                continue;
            }
            paint.setColor(set.getColor());
            float firstX = set.getEntryForIndex(0).getX();
            float spanX = Math.max(1f, set.getEntryForIndex(count - 1).getX() - firstX);
            for (int i = 1; i < count; i++) {
                float x0 = left + width * (set.getEntryForIndex(i - 1).getX() - firstX) / spanX;
                float y0 = top + height * (1f - (set.getEntryForIndex(i - 1).getY() - min) / range);
                float x1 = left + width * (set.getEntryForIndex(i).getX() - firstX) / spanX;
                float y1 = top + height * (1f - (set.getEntryForIndex(i).getY() - min) / range);
                canvas.drawLine(x0, y0, x1, y1, paint);
            }
        }
    }
}
