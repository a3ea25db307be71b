// Stand-in for MPAndroidChart's value formatter (see components/ComponentBase.java).
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
