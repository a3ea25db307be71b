// Stand-in for MPAndroidChart's x axis (see ComponentBase.java).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
