/*
 * Holds custom attribute ids whose values R$styleable repeats inside its attribute arrays.
 */
package com.sollelin.auxiliarytools;

public final class R$attr {
    public static int color = 2130968838;
    public static int maxHeight = 2130969562;

}
