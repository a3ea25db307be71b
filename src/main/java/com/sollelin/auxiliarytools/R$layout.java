/*
 * Maps each layout resource name to the integer given to setContentView or LayoutInflater.inflate.
 * Inflating one builds a view tree whose children are then looked up with R$id fields. A
 * findViewById on that tree returns null for any id the layout does not contain.
 */
package com.sollelin.auxiliarytools;

public final class R$layout {
    public static int activity_aux_test = 2131558434;
    public static int aux_dialog_confirm = 2131558474;
    public static int dialog_click_type = 2131558502;
    public static int dialog_set_name = 2131558523;
    public static int dialog_set_time = 2131558524;
    /**
     * recycler_item_ layouts are kept apart by name only. The add and plain variants
     * (recycler_item_add_cooldown and recycler_item_cooldown, recycler_item_add_skill and
     * recycler_item_skill_range) are distinct layouts with distinct ids.
     */
    public static int recycler_item_add_cooldown = 2131558856;
    public static int recycler_item_add_skill = 2131558857;
    public static int recycler_item_click = 2131558867;
    public static int recycler_item_cooldown = 2131558870;
    public static int recycler_item_new_click_template = 2131558893;
    public static int recycler_item_skill_range = 2131558899;
    public static int view_click_gesture = 2131558962;
    public static int view_click_handler = 2131558963;
    public static int view_click_handler_edit = 2131558964;
    public static int view_click_list = 2131558965;
    public static int view_clicks = 2131558966;
    public static int view_clicks_handler = 2131558967;
    public static int view_cooldown = 2131558968;
    public static int view_cooldown_handler = 2131558969;
    public static int view_cooldown_time = 2131558970;
    public static int view_crosshair = 2131558971;
    public static int view_crosshair_handler = 2131558972;
    public static int view_float_toast = 2131558975;
    public static int view_move_gesture = 2131558980;
    public static int view_skill_range_delete = 2131558988;
    public static int view_skill_range_handler = 2131558989;
    public static int view_skill_range_line = 2131558990;
    public static int view_skill_range_list = 2131558991;
    public static int view_translate_button = 2131558993;
    public static int view_translate_text = 2131558994;
    /**
     * As in the other resource classes, fields stay in name order with rising values, with gaps
     * between some neighbours.
     */
    public static int wheel_item_number = 2131558996;
    public static int window_float = 2131559000;

}
