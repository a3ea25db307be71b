/*
 * Holds style and theme ids passed to setTheme, ContextThemeWrapper or a view's defStyleRes.
 */
package com.sollelin.auxiliarytools;

public final class R$style {
    public static int TextAppearance_App_Tooltip = 2132083128;
    public static int ThemeOverlay_App_Slider = 2132083356;
    public static int Widget_App_Slider = 2132083472;
    public static int Widget_App_Tooltip = 2132083473;
    public static int transparent = 2132083904;

}
