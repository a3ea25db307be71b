/*
 * Holds ids of two dimension resources, resolved to pixels with Resources.getDimensionPixelSize.
 */
package com.sollelin.auxiliarytools;

public final class R$dimen {
    public static int margin_top_content = 2131165888;
    public static int margin_top_title = 2131165889;

}
