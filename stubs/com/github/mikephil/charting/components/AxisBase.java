// Stand-in for MPAndroidChart's axis (see ComponentBase.java): its range, lines and labels.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 1f;
    public int mLabelCount = 6;
    public boolean mDrawGridLines = true;
    public boolean mDrawAxisLine = true;
    public boolean mDrawLabels = true;
    public int mGridColor = 0xFFCCCCCC;
    public float mGridDashLength = 0f;
    public float mGridDashSpace = 0f;
    private ValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    /**
     * force is ignored and count is not clamped, unlike MPAndroidChart, which keeps it within
     * 2..25 and with force places exactly that many labels.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashLength = lineLength;
        mGridDashSpace = spaceLength;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
