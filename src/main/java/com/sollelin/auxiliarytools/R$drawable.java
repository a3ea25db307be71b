/*
 * Maps each drawable resource name to its integer id for setImageResource, setBackgroundResource
 * or ContextCompat.getDrawable. Several names recur across the resource classes with different
 * values. run_img is 2131231817 here but 2131363426 in R$id, and ic_back is 2131231248 here but
 * 2131362260 in R$id. Passing the R$id field where a drawable is expected therefore does not give
 * this drawable.
 */
package com.sollelin.auxiliarytools;

public final class R$drawable {
    public static int add_img = 2131230852;
    public static int add_symbol_img = 2131230853;
    public static int aux_bg_confirm1 = 2131230877;
    public static int aux_bg_confirm2 = 2131230878;
    public static int aux_ic_translate_ball = 2131230879;
    public static int aux_translate_ball_2 = 2131230880;
    public static int bg_add_skill_range = 2131230988;
    public static int bg_aux_click_number = 2131230993;
    public static int bg_aux_click_time = 2131230994;
    public static int bg_aux_click_top_button = 2131230995;
    public static int bg_aux_click_type = 2131230996;
    public static int bg_aux_cooldown_item = 2131230997;
    public static int bg_aux_cooldown_time_item = 2131230998;
    /**
     * Gesture backgrounds exist for double click, long press and move only. The single click type
     * has an icon (ic_aux_click_type_single_click) but no bg_aux_*_gesture entry here.
     */
    public static int bg_aux_double_click_gesture = 2131230999;
    public static int bg_aux_long_press_gesture = 2131231002;
    public static int bg_aux_move_gesture = 2131231003;
    public static int bg_aux_new_click_template = 2131231004;
    public static int bg_aux_translate = 2131231007;
    public static int bg_click = 2131231028;
    public static int bg_cooldown = 2131231040;
    /**
     * Each of the six crosshair hues (blue, dark_blue, green, purple, red, yellow) has three ids:
     * a plain one plus _select and _unselect, eighteen in all. A new hue needs all three to keep
     * the set uniform.
     */
    public static int bg_crosshair_color_blue = 2131231045;
    public static int bg_crosshair_color_blue_select = 2131231046;
    public static int bg_crosshair_color_blue_unselect = 2131231047;
    public static int bg_crosshair_color_dark_blue = 2131231048;
    public static int bg_crosshair_color_dark_blue_select = 2131231049;
    public static int bg_crosshair_color_dark_blue_unselect = 2131231050;
    public static int bg_crosshair_color_green = 2131231051;
    public static int bg_crosshair_color_green_select = 2131231052;
    public static int bg_crosshair_color_green_unselect = 2131231053;
    public static int bg_crosshair_color_purple = 2131231054;
    public static int bg_crosshair_color_purple_select = 2131231055;
    public static int bg_crosshair_color_purple_unselect = 2131231056;
    public static int bg_crosshair_color_red = 2131231057;
    public static int bg_crosshair_color_red_select = 2131231058;
    public static int bg_crosshair_color_red_unselect = 2131231059;
    public static int bg_crosshair_color_yellow = 2131231060;
    public static int bg_crosshair_color_yellow_select = 2131231061;
    public static int bg_crosshair_color_yellow_unselect = 2131231062;
    public static int bg_handler_clicks = 2131231079;
    public static int bg_handler_manager = 2131231080;
    public static int bg_reset_button = 2131231127;
    public static int bg_save_button = 2131231129;
    /**
     * bg_selectable follows the same plain, _selected and _unselected triple. It is spelled
     * selected rather than select, unlike the crosshair entries above.
     */
    public static int bg_selectable = 2131231133;
    public static int bg_selectable_selected = 2131231134;
    public static int bg_selectable_unselected = 2131231135;
    public static int bg_skill_line = 2131231136;
    public static int bg_skill_range = 2131231137;
    public static int bg_slide_alpha_seekbar = 2131231138;
    public static int bg_slide_size_seekbar = 2131231139;
    public static int bg_wheel_selector = 2131231154;
    public static int cancel_bg = 2131231168;
    public static int clicks_end_img = 2131231185;
    public static int clicks_start_img = 2131231186;
    /**
     * Three numbered click view backgrounds plus one _select variant. R$color numbers
     * click_view_cr, cr2 and cr3 the same way, with no suffix on the first.
     */
    public static int clicks_view_bg = 2131231187;
    public static int clicks_view_bg2 = 2131231188;
    public static int clicks_view_bg3 = 2131231189;
    public static int clicks_view_bg_select = 2131231190;
    public static int delete_bg = 2131231201;
    public static int draw_cursor_feedback = 2131231211;
    public static int handlebar_img = 2131231216;
    public static int ic_add_skill = 2131231227;
    public static int ic_aux_click_add = 2131231232;
    public static int ic_aux_click_pause = 2131231233;
    public static int ic_aux_click_run = 2131231234;
    public static int ic_aux_click_sub = 2131231235;
    /**
     * One icon per click type: double click, long press, move and single click. These are the same
     * four kinds that R$string names as aux_double_click, aux_long_press, aux_move and
     * aux_single_click, and that R$id names as bt_double_click, bt_long_press, bt_move and
     * bt_single_click.
     */
    public static int ic_aux_click_type_double_click = 2131231236;
    public static int ic_aux_click_type_long_press = 2131231237;
    public static int ic_aux_click_type_move = 2131231238;
    public static int ic_aux_click_type_single_click = 2131231239;
    public static int ic_aux_cooldown_add = 2131231240;
    public static int ic_aux_cooldown_play = 2131231241;
    public static int ic_aux_edit_name = 2131231242;
    public static int ic_aux_run_pause = 2131231244;
    public static int ic_aux_time = 2131231245;
    public static int ic_back = 2131231248;
    public static int ic_clicks_add = 2131231264;
    public static int ic_clicks_delete = 2131231265;
    public static int ic_clicks_handler = 2131231266;
    public static int ic_corsshair_handler = 2131231270;
    /**
     * Four numbered crosshair icons, matched in count by iv_crosshair1 through iv_crosshair4 in
     * R$id. Nothing in these classes pairs them by number.
     */
    public static int ic_crosshair1 = 2131231272;
    public static int ic_crosshair2 = 2131231273;
    public static int ic_crosshair3 = 2131231274;
    public static int ic_crosshair4 = 2131231275;
    public static int ic_delete_skill = 2131231280;
    public static int ic_edit = 2131231283;
    /**
     * ic_eyes and iv_aux_inf each come as a base id plus two state variants (_open/_close and
     * _checked/_unchecked). Each variant is its own resource with its own id, so replacing one
     * leaves the other two unchanged.
     */
    public static int ic_eyes = 2131231285;
    public static int ic_eyes_close = 2131231286;
    public static int ic_eyes_open = 2131231287;
    public static int ic_fold_click_handler = 2131231290;
    public static int ic_fold_handler = 2131231291;
    public static int ic_seekbar = 2131231372;
    public static int ic_vertical_line = 2131231395;
    public static int img_aux_arrow_texture = 2131231439;
    public static int infinite_select_bg = 2131231453;
    public static int iv_aux_inf = 2131231458;
    public static int iv_aux_inf_checked = 2131231459;
    public static int iv_aux_inf_unchecked = 2131231460;
    public static int iv_clicks = 2131231461;
    public static int minus_img = 2131231740;
    public static int no_range_img = 2131231779;
    /**
     * not_sel_rb, rb_bg and sel_rb each run from 1 to 5, fifteen ids in all. That matches the
     * count of the five rb_color ids in R$id and the five skill line colors in R$color.
     */
    public static int not_sel_rb1 = 2131231780;
    public static int not_sel_rb2 = 2131231781;
    public static int not_sel_rb3 = 2131231782;
    public static int not_sel_rb4 = 2131231783;
    public static int not_sel_rb5 = 2131231784;
    public static int play_seek_bar = 2131231802;
    public static int rb_bg1 = 2131231809;
    public static int rb_bg2 = 2131231810;
    public static int rb_bg3 = 2131231811;
    public static int rb_bg4 = 2131231812;
    public static int rb_bg5 = 2131231813;
    public static int remove_img = 2131231814;
    public static int run_img = 2131231817;
    public static int run_img_selector = 2131231818;
    public static int save_bg = 2131231819;
    public static int sel_infinite = 2131231820;
    public static int sel_rb1 = 2131231821;
    public static int sel_rb2 = 2131231822;
    public static int sel_rb3 = 2131231823;
    public static int sel_rb4 = 2131231824;
    public static int sel_rb5 = 2131231825;
    public static int select_bg_clicks_view = 2131231826;
    public static int shape_thumb_round = 2131231830;
    public static int skill_add_img = 2131231853;
    public static int skill_delete_bg = 2131231854;
    public static int skill_handler_bg = 2131231855;
    public static int skill_handler_close = 2131231856;
    public static int skill_handler_open = 2131231857;
    public static int skill_minus_img = 2131231858;
    public static int skill_restore_bg = 2131231867;
    public static int skill_search_bg = 2131231868;
    public static int small_square = 2131231869;
    public static int stop_img = 2131231870;
    public static int switch_crosshair_thumb = 2131231871;
    /**
     * The off, on and selector tracks are three separate ids, so code can set either fixed track
     * or the selector one directly.
     */
    public static int switch_track_off = 2131231872;
    public static int switch_track_on = 2131231873;
    public static int switch_track_selector = 2131231874;
    public static int try_run_selector = 2131231880;
    /**
     * un_sel_infinite pairs by name with sel_infinite above, alongside infinite_select_bg. Their
     * ids are unrelated numbers despite the shared stem.
     */
    public static int un_sel_infinite = 2131231910;

}
