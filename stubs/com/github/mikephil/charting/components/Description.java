// Stand-in for MPAndroidChart's chart description (see ComponentBase.java).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
