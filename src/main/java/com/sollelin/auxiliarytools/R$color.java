/*
 * Maps each color resource name to its integer resource id, one public static int per color. The
 * int is an id, not an ARGB value: resolve it through ContextCompat.getColor or Resources.getColor
 * before handing it to a Paint or to setTextColor(int).
 */
package com.sollelin.auxiliarytools;

public final class R$color {
    public static int add_skill_background_color = 2131099678;
    public static int aux_button_dark_background = 2131099682;
    public static int aux_button_text_blue = 2131099683;
    public static int aux_cooldown_primary = 2131099684;
    public static int aux_progress_background = 2131099685;
    public static int aux_progress_foreground = 2131099686;
    public static int aux_wheel_bg = 2131099687;
    public static int bg_aux_click_save_button = 2131099699;
    public static int bg_aux_click_type = 2131099700;
    public static int bg_aux_clicks_line = 2131099701;
    public static int bg_aux_clicks_line_selected = 2131099702;
    public static int bg_aux_close_button = 2131099703;
    public static int bg_aux_hide_button = 2131099704;
    public static int bg_skill_range_color = 2131099706;
    /**
     * The six numbered click colors and the red variant have consecutive ids in name order
     * (2131099722 through 2131099728), but nothing in this class promises that spacing, so refer
     * to each field by name rather than adding an offset to click_color1.
     */
    public static int click_color1 = 2131099722;
    public static int click_color2 = 2131099723;
    public static int click_color3 = 2131099724;
    public static int click_color4 = 2131099725;
    public static int click_color5 = 2131099726;
    public static int click_color6 = 2131099727;
    public static int click_color_red = 2131099728;
    public static int click_number_cr = 2131099729;
    public static int click_tool_cr = 2131099730;
    public static int click_tool_stroke_cr = 2131099731;
    public static int click_view_cr = 2131099732;
    public static int click_view_cr2 = 2131099733;
    public static int click_view_cr3 = 2131099734;
    public static int colorBlack = 2131099735;
    public static int colorWhite = 2131099737;
    public static int crosshair_color_blue = 2131099744;
    public static int crosshair_color_dark_blue = 2131099745;
    /**
     * This hue is named dark_purple here, while R$drawable and R$id have purple entries and no
     * dark_purple ones, so trace it under both names.
     */
    public static int crosshair_color_dark_purple = 2131099746;
    public static int crosshair_color_green = 2131099747;
    public static int crosshair_color_red = 2131099748;
    public static int crosshair_color_yellow = 2131099749;
    public static int selector_view_stroke = 2131100398;
    /**
     * Five skill line colors. R$drawable and R$id each also hold five numbered rb entries, but
     * nothing here ties a number to a color.
     */
    public static int skill_line_color_blue = 2131100400;
    public static int skill_line_color_green = 2131100401;
    public static int skill_line_color_orange = 2131100402;
    public static int skill_line_color_pink = 2131100403;
    public static int skill_line_color_red = 2131100404;
    public static int stroke_aux_clicks_line_selected = 2131100406;
    public static int text_aux_close_button = 2131100415;
    public static int text_aux_hide_button = 2131100416;

}
