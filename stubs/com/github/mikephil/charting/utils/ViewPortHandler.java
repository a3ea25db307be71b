// Stand-in for MPAndroidChart's view port (see components/ComponentBase.java): the chart's zoom
// limits, kept for the chart; the plain drawing shows every point.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    public float mMinScaleX = 1f;
    public float mMaxScaleX = Float.MAX_VALUE;

    public void setMinimumScaleX(float xScale) {
        mMinScaleX = xScale;
    }

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = xScale;
    }
}
