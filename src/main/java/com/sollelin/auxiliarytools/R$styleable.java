/*
 * Each one-element array holds an R$attr id, and the paired index 0 reads it from
 * obtainStyledAttributes.
 */
package com.sollelin.auxiliarytools;

public final class R$styleable {
    public static int[] CrosshairColorRadioButton = new int[]{2130968838};
    public static int CrosshairColorRadioButton_color = 0;
    public static int[] MaxHeightLayout = new int[]{2130969562};
    public static int MaxHeightLayout_maxHeight = 0;

}
