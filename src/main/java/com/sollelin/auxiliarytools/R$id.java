/*
 * Maps each view id name to the integer used with findViewById and View.getId. The same id can be
 * placed in more than one layout, so a lookup only finds the view inside the hierarchy it is
 * called on. The fields are static but not final, so they are not compile-time constants. They
 * cannot be case labels in a switch, and code comparing view ids must use if/else chains instead.
 */
package com.sollelin.auxiliarytools;

public final class R$id {
    public static int add_action = 2131361887;
    public static int add_symbol = 2131361888;
    public static int add_text = 2131361889;
    public static int background = 2131361954;
    public static int bt_accessibility = 2131361981;
    public static int bt_add_crosshair = 2131361983;
    public static int bt_check_click = 2131361986;
    public static int bt_close_and_save = 2131361987;
    public static int bt_compress_png = 2131361989;
    public static int bt_cooldown = 2131361991;
    public static int bt_double_click = 2131361992;
    public static int bt_fold = 2131361994;
    public static int bt_hide_crosshair = 2131361995;
    public static int bt_long_press = 2131361997;
    public static int bt_move = 2131361998;
    public static int bt_ocr_test = 2131362000;
    public static int bt_open = 2131362001;
    public static int bt_reset = 2131362002;
    public static int bt_restore = 2131362003;
    public static int bt_save = 2131362004;
    public static int bt_single_click = 2131362005;
    public static int bt_skill_range = 2131362006;
    public static int bt_translate = 2131362007;
    public static int bt_try_run = 2131362008;
    public static int cancel_btn = 2131362033;
    public static int cb_inf = 2131362042;
    public static int cb_run = 2131362046;
    public static int clicks_img = 2131362068;
    public static int close = 2131362072;
    public static int confirm_btn = 2131362083;
    /**
     * cooldown1 to cooldown4 and line1 to line5 are numbered families with consecutive values
     * (2131362100 to 2131362103, 2131363108 to 2131363112). Code should still fetch each by field
     * name, not by an offset from the first.
     */
    public static int cooldown1 = 2131362100;
    public static int cooldown2 = 2131362101;
    public static int cooldown3 = 2131362102;
    public static int cooldown4 = 2131362103;
    public static int del_txt = 2131362120;
    public static int del_view = 2131362121;
    public static int delete = 2131362122;
    public static int et_name = 2131362174;
    public static int et_time = 2131362180;
    public static int fl_container = 2131362200;
    public static int flat_img = 2131362202;
    /**
     * frame_a/frame_b, image_a/image_b and number_a/number_b form three a/b pairs, each with
     * distinct values.
     */
    public static int frame_a = 2131362212;
    public static int frame_b = 2131362213;
    public static int gesture_debug_view = 2131362227;
    public static int handler = 2131362245;
    public static int handler_content = 2131362246;
    public static int handler_end = 2131362247;
    public static int handler_start = 2131362248;
    /**
     * ic_back here (2131362260) is a view id. The image with the same name is R$drawable.ic_back
     * (2131231248), and the two must not be swapped.
     */
    public static int ic_back = 2131362260;
    public static int icon = 2131362261;
    public static int image = 2131362268;
    public static int imageView = 2131362269;
    public static int imageView2 = 2131362270;
    public static int image_a = 2131362271;
    public static int image_b = 2131362272;
    public static int infinite_select = 2131362284;
    public static int infinite_view = 2131362285;
    /**
     * The width minus control is named iv__width_minus with a double underscore, while its partner
     * is iv_width_add, so search for both spellings. Height, lr and ud have plain add/minus pairs.
     */
    public static int iv__width_minus = 2131362310;
    public static int iv_add = 2131362312;
    public static int iv_add_number = 2131362313;
    public static int iv_back = 2131362318;
    public static int iv_crosshair1 = 2131362329;
    public static int iv_crosshair2 = 2131362330;
    public static int iv_crosshair3 = 2131362331;
    public static int iv_crosshair4 = 2131362332;
    public static int iv_delete = 2131362334;
    public static int iv_edit = 2131362338;
    public static int iv_height_add = 2131362345;
    public static int iv_height_minus = 2131362346;
    public static int iv_image = 2131362350;
    public static int iv_lr_add = 2131362367;
    public static int iv_lr_minus = 2131362368;
    public static int iv_play = 2131362371;
    public static int iv_sub_number = 2131362382;
    public static int iv_ud_add = 2131362387;
    public static int iv_ud_minus = 2131362388;
    public static int iv_width_add = 2131362395;
    public static int line1 = 2131363108;
    public static int line2 = 2131363109;
    public static int line3 = 2131363110;
    public static int line4 = 2131363111;
    public static int line5 = 2131363112;
    public static int ll_cooldown_time_wheel = 2131363124;
    public static int ll_drag = 2131363129;
    public static int ll_root = 2131363136;
    public static int ll_save_and_delete = 2131363137;
    public static int ll_setter = 2131363138;
    public static int ll_title = 2131363142;
    public static int loop_setting = 2131363153;
    public static int main = 2131363161;
    public static int minus_symbol = 2131363193;
    public static int minute = 2131363194;
    public static int name = 2131363230;
    public static int number = 2131363259;
    public static int number_a = 2131363260;
    public static int number_b = 2131363261;
    /**
     * Six crosshair hue radio ids (blue, dark_blue, green, purple, red, yellow) share hue names
     * with the six bg_crosshair_color_* triples in R$drawable. rg_color further down has its own
     * separate id.
     */
    public static int rb_blue = 2131363347;
    /**
     * rb_color1 to rb_color5 are a second, numbered radio family, five ids like line1 to line5
     * above. rg_lines below is a separate id.
     */
    public static int rb_color1 = 2131363348;
    public static int rb_color2 = 2131363349;
    public static int rb_color3 = 2131363350;
    public static int rb_color4 = 2131363351;
    public static int rb_color5 = 2131363352;
    public static int rb_dark_blue = 2131363353;
    public static int rb_green = 2131363354;
    public static int rb_purple = 2131363363;
    public static int rb_red = 2131363364;
    public static int rb_yellow = 2131363366;
    public static int recycler_view = 2131363369;
    public static int remove_action = 2131363370;
    public static int remove_text = 2131363371;
    public static int rg_color = 2131363380;
    public static int rg_lines = 2131363381;
    public static int root = 2131363415;
    /**
     * run_img is also a drawable name. R$drawable.run_img is 2131231817, while this one is
     * 2131363426.
     */
    public static int run_img = 2131363426;
    public static int run_text = 2131363427;
    public static int rv_cooldown_list = 2131363430;
    public static int save = 2131363437;
    public static int search_layout = 2131363461;
    public static int second = 2131363480;
    /**
     * Six seek_ ids: alpha, height, left, scale, top and width. Each is a separate view, so for a
     * layout that holds only some of them, findViewById returns null for the rest.
     */
    public static int seek_alpha = 2131363482;
    public static int seek_height = 2131363483;
    public static int seek_left = 2131363484;
    public static int seek_scale = 2131363485;
    public static int seek_top = 2131363486;
    public static int seek_width = 2131363487;
    public static int switch_crosshair = 2131363627;
    public static int switch_show_cooldown = 2131363628;
    public static int text = 2131363649;
    public static int tip_txt = 2131363671;
    public static int tool_name = 2131363684;
    public static int tool_view = 2131363685;
    public static int tv_cancel = 2131363738;
    public static int tv_close = 2131363746;
    public static int tv_cooldown_tips = 2131363752;
    public static int tv_hide = 2131363782;
    public static int tv_inf = 2131363786;
    public static int tv_message = 2131363802;
    public static int tv_name = 2131363814;
    /**
     * tv_negative and tv_positive are distinct from confirm_btn and cancel_btn and from tv_cancel.
     * Several ids fit the same role, so check which ones the inflated layout actually uses.
     */
    public static int tv_negative = 2131363818;
    public static int tv_number = 2131363829;
    public static int tv_positive = 2131363847;
    public static int tv_reset = 2131363863;
    public static int tv_save = 2131363866;
    public static int tv_text = 2131363881;
    public static int tv_time = 2131363882;
    public static int tv_time_second = 2131363884;
    public static int tv_tips = 2131363885;
    public static int tv_title = 2131363886;
    public static int vg_empty = 2131363945;
    public static int view_background = 2131363965;
    public static int view_border = 2131363967;
    public static int view_content = 2131363971;
    /**
     * view_drag and ll_drag are separate ids, so a view found under one name will not be found
     * under the other.
     */
    public static int view_drag = 2131363977;

}
