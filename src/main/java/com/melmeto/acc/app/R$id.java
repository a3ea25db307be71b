/*
 * Holds a flat table of public static int fields, each tying one name to an Android resource id
 * built as 0x7f0a in the top two bytes plus a 16-bit entry number. Nothing here runs logic: other
 * code reads these fields wherever an Android API expects an int id, so the class acts as
 * process-wide shared state. The values rise strictly with the names' ASCII order, so every value
 * is distinct. Because the fields are static but not final, they get their values when the class
 * is first initialised, and any later write would be seen by every reader.
 */
package com.melmeto.acc.app;

/**
 * 视图资源 id 常量
 */
public final class R$id
{

    /**
     * In Android's packed id layout the top byte is the package, the next byte the type and the
     * low 16 bits the entry, so 0x7f0a000e reads as package 0x7f, type 0x0a, entry 14, which is
     * 2131361806 as a decimal int and is positive because 0x7f has its high bit clear.
     */
    public static int acc_effect_bg = 0x7f0a000e;

    /**
     * Entry 0x000f is 15, exactly one above the previous field, but such adjacency holds only by
     * chance of which names sit next to each other, so no caller should derive one id by adding to
     * another.
     */
    public static int acc_effect_bottom = 0x7f0a000f;

    /**
     * All fields here share the prefix 0x7f0a, so the low 16 bits alone tell entries apart;
     * comparing only those bits gives the same result as comparing whole values.
     */
    public static int acc_effect_scroll_view = 0x7f0a0010;

    public static int acc_effect_title_bottom = 0x7f0a0011;

    public static int acc_mode_bg = 0x7f0a0012;

    public static int acc_mode_fg = 0x7f0a0013;

    /**
     * actionBar is 0x7f0a0036 (entry 54) and action_bar is 0x7f0a003a (entry 58): the names differ
     * only in case and underscore yet map to different ints, so swapping one name for the other
     * silently targets a different resource.
     */
    public static int actionBar = 0x7f0a0036;

    /**
     * Sorts after actionBar because '_' (95) comes after 'B' (66) in ASCII, which is the ordering
     * the ascending values follow throughout the class.
     */
    public static int action_bar = 0x7f0a003a;

    public static int action_button = 0x7f0a0041;

    public static int action_view = 0x7f0a004c;

    public static int ad_container = 0x7f0a004f;

    public static int ad_contentPanel = 0x7f0a0050;

    public static int ad_title_creative_btn_layout = 0x7f0a0058;

    public static int addLayout = 0x7f0a005e;

    public static int addrelative = 0x7f0a0062;

    public static int anim_circle = 0x7f0a0073;

    public static int anim_left = 0x7f0a0074;

    public static int anim_right = 0x7f0a0075;

    /**
     * Being non-final, these fields are not constant expressions in Java, so none of them can
     * serve as a case label in a switch statement; callers must compare them with if and else
     * chains instead.
     */
    public static int app_bar_layout = 0x7f0a007a;

    public static int app_info = 0x7f0a007c;

    public static int app_name = 0x7f0a007e;

    public static int attachment = 0x7f0a0082;

    public static int author_name = 0x7f0a0083;

    /**
     * The six aux_ fields occupy consecutive entries 0x009b through 0x00a0 (155 to 160), a run
     * that exists only because no other name sorts between them.
     */
    public static int aux_clicks = 0x7f0a009b;

    public static int aux_cooldown = 0x7f0a009c;

    public static int aux_crosshair = 0x7f0a009d;

    public static int aux_gun_clicks = 0x7f0a009e;

    public static int aux_skill_range = 0x7f0a009f;

    public static int aux_translate = 0x7f0a00a0;

    /**
     * A short generic name such as background is a separate field from longer names that contain
     * the same word, like change_region_bg or vg_background, and each holds its own value.
     */
    public static int background = 0x7f0a00a2;

    public static int banner = 0x7f0a00a3;

    public static int banner_ad = 0x7f0a00a4;

    public static int barrier_game_content = 0x7f0a00aa;

    public static int bottom_card = 0x7f0a00b8;

    public static int bt_aciton = 0x7f0a00be;

    public static int bt_apply = 0x7f0a00c0;

    public static int bt_cancel = 0x7f0a00c1;

    public static int bt_commit = 0x7f0a00c4;

    public static int bt_confirm = 0x7f0a00c6;

    public static int bt_download = 0x7f0a00c9;

    public static int bt_logout = 0x7f0a00cc;

    public static int bt_not_upgrade = 0x7f0a00cf;

    public static int bt_upgrade = 0x7f0a00d9;

    public static int bt_watch_now = 0x7f0a00da;

    public static int btn_listitem_creative = 0x7f0a00dc;

    public static int btn_listitem_remove = 0x7f0a00dd;

    public static int btn_listitem_stop = 0x7f0a00de;

    /**
     * The ids button, button_bottom, button_top and buttons follow one another in ASCII order,
     * with entries 0x00e3, 0x00e7, 0x00e8 and 0x00e9, so gaps of one or more entries appear even
     * between alphabetic neighbours.
     */
    public static int button = 0x7f0a00e3;

    public static int button_bottom = 0x7f0a00e7;

    public static int button_top = 0x7f0a00e8;

    public static int buttons = 0x7f0a00e9;

    public static int card_bottom = 0x7f0a00f3;

    public static int card_container = 0x7f0a00f4;

    public static int cb_agree_private_policy = 0x7f0a00f6;

    public static int cb_agree_vip_contract = 0x7f0a00f7;

    public static int cb_confirm_visible = 0x7f0a00f8;

    public static int cb_normal = 0x7f0a00fc;

    public static int cb_password_visible = 0x7f0a00fd;

    public static int cb_smart = 0x7f0a0100;

    public static int change_region_bg = 0x7f0a010d;

    public static int check_box = 0x7f0a010e;

    public static int close = 0x7f0a0118;

    public static int collapsing_toolbar = 0x7f0a011b;

    public static int compare_table = 0x7f0a0120;

    public static int container = 0x7f0a0127;

    public static int content_bottom = 0x7f0a012a;

    public static int content_end = 0x7f0a012b;

    public static int content_start = 0x7f0a012e;

    public static int content_top = 0x7f0a0131;

    public static int country_rank = 0x7f0a013b;

    public static int coupon = 0x7f0a013c;

    public static int dialog_content = 0x7f0a0156;

    public static int download_button = 0x7f0a0161;

    /**
     * end and start are bare names with ids 0x7f0a0175 and 0x7f0a071a; they are unrelated to
     * content_end, content_start or money_start, which each carry their own value.
     */
    public static int end = 0x7f0a0175;

    public static int et_change_code = 0x7f0a0179;

    public static int et_confirm_password = 0x7f0a017a;

    public static int et_contact_info = 0x7f0a017b;

    public static int et_feedback = 0x7f0a017c;

    public static int et_invite_code = 0x7f0a017d;

    public static int et_name = 0x7f0a017e;

    public static int et_number = 0x7f0a017f;

    public static int et_password = 0x7f0a0180;

    public static int et_phone_number = 0x7f0a0181;

    public static int et_search = 0x7f0a0182;

    public static int et_sms_code = 0x7f0a0183;

    public static int et_username = 0x7f0a0185;

    public static int fl_ad_container = 0x7f0a0196;

    public static int fl_bottom_bar = 0x7f0a0197;

    public static int fl_container = 0x7f0a0198;

    public static int fl_content = 0x7f0a0199;

    public static int foreign_rank = 0x7f0a019f;

    public static int forgetPasswordFragment = 0x7f0a01a1;

    public static int fragment_container = 0x7f0a01a2;

    /**
     * game1, game2 and game3 take consecutive entries 0x01a8 to 0x01aa, so game1 + 2 happens to
     * equal game3 here, yet the numeric suffix is part of the name only and nothing in this class
     * guarantees the spacing.
     */
    public static int game1 = 0x7f0a01a8;

    public static int game2 = 0x7f0a01a9;

    public static int game3 = 0x7f0a01aa;

    public static int game_action_view = 0x7f0a01ab;

    public static int game_title_bg = 0x7f0a01ac;

    /**
     * generator_result_1 is 0x7f0a01ad (entry 429) and generator_result_6 is 0x7f0a01b2 (entry
     * 434); 0x01ad + 5 = 0x01b2 holds for this block alone, so looping by offset would break as
     * soon as one value changed.
     */
    public static int generator_result_1 = 0x7f0a01ad;

    public static int generator_result_2 = 0x7f0a01ae;

    public static int generator_result_3 = 0x7f0a01af;

    public static int generator_result_4 = 0x7f0a01b0;

    public static int generator_result_5 = 0x7f0a01b1;

    public static int generator_result_6 = 0x7f0a01b2;

    /**
     * The five guideline_ fields fill entries 0x01c0 to 0x01c4 contiguously, while headicon_end
     * just after them jumps to 0x01cb, showing how runs end without warning.
     */
    public static int guideline_icon_end = 0x7f0a01c0;

    public static int guideline_page_end = 0x7f0a01c1;

    public static int guideline_page_search_bottom = 0x7f0a01c2;

    public static int guideline_page_start = 0x7f0a01c3;

    public static int guideline_page_top = 0x7f0a01c4;

    public static int headicon_end = 0x7f0a01cb;

    public static int hot_rank = 0x7f0a01d2;

    public static int hot_search_recycler_view = 0x7f0a01d3;

    public static int icon_source_layout = 0x7f0a01d8;

    public static int image = 0x7f0a01dc;

    public static int image_view = 0x7f0a01e1;

    public static int indicator = 0x7f0a01e9;

    public static int indicator_left = 0x7f0a01ea;

    public static int indicator_right = 0x7f0a01eb;

    public static int inputPasswordFragment = 0x7f0a01ef;

    public static int inputPhoneFragment = 0x7f0a01f0;

    public static int invite_card = 0x7f0a01f2;

    public static int item_about_us = 0x7f0a01f6;

    public static int item_card = 0x7f0a01f8;

    public static int item_help = 0x7f0a01fa;

    public static int item_join_group = 0x7f0a01fb;

    public static int item_mine_message = 0x7f0a01fc;

    public static int item_setting = 0x7f0a01ff;

    public static int item_share_invite_code = 0x7f0a0200;

    public static int item_test_aux = 0x7f0a0201;

    public static int item_use_change_code = 0x7f0a0204;

    public static int item_use_invite_code = 0x7f0a0205;

    /**
     * Fields with the iv_ prefix start here at entry 0x0207 and, apart from some gaps, continue
     * upward to iv_wechat_pay_checked at 0x025a.
     */
    public static int iv_acc_error = 0x7f0a0207;

    public static int iv_alipay_checked = 0x7f0a020a;

    public static int iv_app_logo = 0x7f0a020b;

    public static int iv_arrow = 0x7f0a020c;

    public static int iv_avatar = 0x7f0a020d;

    public static int iv_back = 0x7f0a020e;

    public static int iv_badge = 0x7f0a020f;

    public static int iv_bandage = 0x7f0a0210;

    public static int iv_bottom = 0x7f0a0211;

    public static int iv_change_mode = 0x7f0a0212;

    public static int iv_chart_bg = 0x7f0a0213;

    public static int iv_check = 0x7f0a0214;

    public static int iv_checked = 0x7f0a0215;

    public static int iv_close = 0x7f0a0216;

    public static int iv_continue_pay = 0x7f0a0217;

    public static int iv_cover = 0x7f0a0218;

    public static int iv_customer = 0x7f0a021d;

    public static int iv_delete = 0x7f0a021e;

    public static int iv_delete_username = 0x7f0a021f;

    public static int iv_download_button = 0x7f0a0220;

    public static int iv_drop_down = 0x7f0a0221;

    public static int iv_expand = 0x7f0a0223;

    public static int iv_feedback = 0x7f0a0224;

    public static int iv_five_star = 0x7f0a0225;

    public static int iv_game_cover = 0x7f0a0226;

    public static int iv_gif = 0x7f0a0227;

    public static int iv_head_icon = 0x7f0a0228;

    public static int iv_high_level = 0x7f0a022b;

    public static int iv_high_speed_download = 0x7f0a022c;

    public static int iv_icon = 0x7f0a022d;

    public static int iv_image = 0x7f0a022e;

    public static int iv_light1 = 0x7f0a022f;

    public static int iv_light2 = 0x7f0a0230;

    public static int iv_listitem_dislike = 0x7f0a0231;

    public static int iv_listitem_dislike_layout = 0x7f0a0232;

    public static int iv_listitem_icon = 0x7f0a0234;

    public static int iv_listitem_image = 0x7f0a0235;

    /**
     * iv_listitem_image1 to iv_listitem_image3 are entries 0x0236 to 0x0238, directly after
     * iv_listitem_image at 0x0235, because a name with a trailing digit sorts after the same name
     * without it.
     */
    public static int iv_listitem_image1 = 0x7f0a0236;

    public static int iv_listitem_image2 = 0x7f0a0237;

    public static int iv_listitem_image3 = 0x7f0a0238;

    public static int iv_listitem_video = 0x7f0a0239;

    public static int iv_logo = 0x7f0a023a;

    public static int iv_logo1 = 0x7f0a023b;

    public static int iv_logo2 = 0x7f0a023c;

    public static int iv_logo3 = 0x7f0a023d;

    public static int iv_lot_of_game = 0x7f0a023e;

    public static int iv_no_ad = 0x7f0a0241;

    public static int iv_normal_vip = 0x7f0a0242;

    /**
     * iv_plus1 is 0x0244 and iv_plus_3 is 0x0245: the suffixes 1 and 3 sit one entry apart, a
     * worked case of why a number inside a name says nothing about its value.
     */
    public static int iv_plus1 = 0x7f0a0244;

    public static int iv_plus_3 = 0x7f0a0245;

    public static int iv_rank_high = 0x7f0a0246;

    public static int iv_search_icon = 0x7f0a0247;

    public static int iv_select_alipay = 0x7f0a0248;

    public static int iv_select_wechat = 0x7f0a0249;

    public static int iv_share_link = 0x7f0a024a;

    public static int iv_share_qq = 0x7f0a024b;

    public static int iv_share_wx = 0x7f0a024c;

    public static int iv_share_wx_circle = 0x7f0a024d;

    public static int iv_succeed = 0x7f0a024f;

    public static int iv_svip = 0x7f0a0250;

    public static int iv_tab_background = 0x7f0a0251;

    public static int iv_top = 0x7f0a0252;

    public static int iv_ultra_speed_line = 0x7f0a0255;

    public static int iv_video_3 = 0x7f0a0256;

    public static int iv_video_5 = 0x7f0a0257;

    public static int iv_video_7 = 0x7f0a0258;

    public static int iv_vip = 0x7f0a0259;

    /**
     * This is the last entry before a large jump: 0x025a is 602 and the next field's entry 0x051e
     * is 1310, a gap of 708 with no field of this class in between.
     */
    public static int iv_wechat_pay_checked = 0x7f0a025a;

    /**
     * Ascending order survives the jump, so a search that assumes sorted values, such as a binary
     * search over these ints in field order, still finds every entry.
     */
    public static int layout_image_group = 0x7f0a051e;

    public static int layout_root = 0x7f0a051f;

    public static int line_chart = 0x7f0a0529;

    public static int line_title = 0x7f0a052a;

    public static int ll_accelerate_effect = 0x7f0a0530;

    public static int ll_alipay = 0x7f0a0531;

    public static int ll_buy_vip = 0x7f0a0532;

    public static int ll_content = 0x7f0a0533;

    public static int ll_coupon = 0x7f0a0535;

    public static int ll_coupon_result = 0x7f0a0536;

    public static int ll_desc = 0x7f0a0537;

    public static int ll_discount = 0x7f0a0538;

    public static int ll_input = 0x7f0a053a;

    public static int ll_login_method = 0x7f0a053b;

    public static int ll_notify = 0x7f0a053c;

    public static int ll_policy = 0x7f0a053d;

    public static int ll_question_content = 0x7f0a053e;

    public static int ll_result = 0x7f0a053f;

    public static int ll_share = 0x7f0a0543;

    public static int ll_streaming = 0x7f0a0544;

    public static int ll_svip_permission = 0x7f0a0545;

    public static int ll_vip_line = 0x7f0a0547;

    public static int ll_vip_permission = 0x7f0a0548;

    public static int ll_wechat = 0x7f0a0549;

    /**
     * loading_progress, loading_progress_bar and loading_text_view take entries 0x054a to 0x054c;
     * the longer name sorts after its prefix and so receives the larger value.
     */
    public static int loading_progress = 0x7f0a054a;

    public static int loading_progress_bar = 0x7f0a054b;

    public static int loading_text_view = 0x7f0a054c;

    public static int local_game_state = 0x7f0a054d;

    public static int loginFragment = 0x7f0a054f;

    /**
     * Names ending in _nav_graph and Fragment share this same 0x0a type byte with every other
     * field, so a value alone does not reveal which kind of name it came from.
     */
    public static int login_nav_graph = 0x7f0a0550;

    public static int lottie = 0x7f0a0552;

    public static int lottie_lose_pack_arrow = 0x7f0a0554;

    public static int lottie_net_delay_arrow = 0x7f0a0555;

    public static int lottie_total_acc_arrow = 0x7f0a0556;

    /**
     * main is entry 0x0559 while the next field, message_red_dot, is 0x0576, another gap showing
     * that entries are not one-per-field.
     */
    public static int main = 0x7f0a0559;

    public static int message_red_dot = 0x7f0a0576;

    public static int money_start = 0x7f0a057b;

    public static int moveView = 0x7f0a0584;

    public static int other_login = 0x7f0a05cc;

    public static int package_size = 0x7f0a05d0;

    public static int permission = 0x7f0a05dc;

    public static int permissions_content = 0x7f0a05e0;

    public static int permissions_url = 0x7f0a05e1;

    public static int privacy_agreement = 0x7f0a05f4;

    public static int progress = 0x7f0a05f5;

    /**
     * progress_1 through progress_7 are 0x05f6 to 0x05fc (entries 1526 to 1532), one contiguous
     * run, and progress_bar follows at 0x05fd because '_' sorts after the digits.
     */
    public static int progress_1 = 0x7f0a05f6;

    public static int progress_2 = 0x7f0a05f7;

    public static int progress_3 = 0x7f0a05f8;

    public static int progress_4 = 0x7f0a05f9;

    public static int progress_5 = 0x7f0a05fa;

    public static int progress_6 = 0x7f0a05fb;

    public static int progress_7 = 0x7f0a05fc;

    public static int progress_bar = 0x7f0a05fd;

    public static int pwi_progress_bar = 0x7f0a0603;

    public static int pwi_tv_download_progress = 0x7f0a0604;

    public static int radio_button = 0x7f0a0609;

    public static int ratio_view = 0x7f0a0611;

    /**
     * The rb_ fields run from 0x0612 to 0x0625 with gaps at 0x0613 to 0x061a and 0x0623 to 0x0624,
     * so their count (ten) is smaller than the entry span of twenty.
     */
    public static int rb_accelerate = 0x7f0a0612;

    public static int rb_home = 0x7f0a061b;

    public static int rb_mine = 0x7f0a061c;

    public static int rb_model_repo = 0x7f0a061d;

    public static int rb_my_model = 0x7f0a061e;

    public static int rb_password_login = 0x7f0a061f;

    public static int rb_pay_alipay = 0x7f0a0620;

    public static int rb_pay_alipay_pre_order = 0x7f0a0621;

    public static int rb_pay_wechat = 0x7f0a0622;

    public static int rb_sms_login = 0x7f0a0625;

    public static int recycler_item = 0x7f0a0628;

    public static int recycler_view = 0x7f0a0629;

    /**
     * rg_bottom_tab, rg_pay_method, rg_rank and rg_tab take 0x0633, 0x0636, 0x0637 and 0x0638,
     * keeping ASCII order by the character after rg_ even though the values are not evenly spaced.
     */
    public static int rg_bottom_tab = 0x7f0a0633;

    public static int rg_pay_method = 0x7f0a0636;

    public static int rg_rank = 0x7f0a0637;

    public static int rg_tab = 0x7f0a0638;

    public static int rl_normal = 0x7f0a0655;

    public static int rl_smart = 0x7f0a0656;

    public static int root = 0x7f0a0657;

    public static int rv_buttons = 0x7f0a0664;

    public static int rv_classify = 0x7f0a0665;

    public static int rv_feedback_image = 0x7f0a0667;

    public static int rv_games = 0x7f0a0668;

    public static int rv_my_order = 0x7f0a0669;

    public static int rv_vip_package = 0x7f0a066a;

    public static int screenshot_recycler_view = 0x7f0a0673;

    public static int scroll_view = 0x7f0a0679;

    /**
     * searchRecommendFragment at 0x067c sorts before search_nav_graph at 0x0687 because uppercase
     * 'R' (82) comes before '_' (95).
     */
    public static int searchRecommendFragment = 0x7f0a067c;

    public static int searchResultFragment = 0x7f0a067d;

    public static int search_nav_graph = 0x7f0a0687;

    public static int setting_item = 0x7f0a06a4;

    public static int share = 0x7f0a06a5;

    public static int smsRegisterFragment = 0x7f0a06fd;

    public static int start = 0x7f0a071a;

    public static int state_view = 0x7f0a071e;

    public static int status_view = 0x7f0a0721;

    public static int streaming = 0x7f0a0723;

    public static int tab_recycler_view = 0x7f0a072e;

    public static int table_bottom = 0x7f0a072f;

    /**
     * tag_is_ad and tag_is_ultra_small are adjacent entries 0x0734 and 0x0735; like every field
     * here they are plain ints, and only the code that reads them decides how each one is used.
     */
    public static int tag_is_ad = 0x7f0a0734;

    public static int tag_is_ultra_small = 0x7f0a0735;

    public static int tag_recycler_view = 0x7f0a0739;

    public static int text = 0x7f0a0741;

    public static int text_switcher = 0x7f0a074c;

    public static int text_switcher_notify = 0x7f0a074d;

    public static int text_view = 0x7f0a074e;

    public static int time_title = 0x7f0a0756;

    public static int title = 0x7f0a0758;

    public static int title_divider = 0x7f0a075b;

    /**
     * toInputPassword (0x075e) sorts before to_forget_password (0x075f) because 'I' (73) precedes
     * '_' (95), matching the rule that uppercase letters sort before the underscore.
     */
    public static int toInputPassword = 0x7f0a075e;

    public static int to_forget_password = 0x7f0a075f;

    public static int to_login = 0x7f0a0760;

    public static int to_search_result = 0x7f0a0761;

    public static int to_sms_register = 0x7f0a0762;

    public static int toolbar = 0x7f0a0766;

    public static int tt_ad_logo = 0x7f0a0772;

    /**
     * The tv_ block starts at entry 0x078b and is the longest run in the class, ending at
     * tv_wx_circle with 0x0850, a span of 197 entries.
     */
    public static int tv_acc_effect = 0x7f0a078b;

    public static int tv_accelerate_error = 0x7f0a078c;

    public static int tv_accelerating_message = 0x7f0a078d;

    public static int tv_action = 0x7f0a078e;

    public static int tv_all_control = 0x7f0a078f;

    public static int tv_app_name = 0x7f0a0790;

    public static int tv_app_tag = 0x7f0a0791;

    public static int tv_app_types = 0x7f0a0792;

    public static int tv_available_coupon = 0x7f0a0793;

    public static int tv_available_coupon_message = 0x7f0a0794;

    public static int tv_back = 0x7f0a0795;

    public static int tv_bp = 0x7f0a0796;

    public static int tv_buy_now = 0x7f0a0797;

    public static int tv_buy_svip = 0x7f0a0798;

    public static int tv_buy_vip = 0x7f0a0799;

    public static int tv_cancel = 0x7f0a079a;

    public static int tv_change_color = 0x7f0a079b;

    public static int tv_change_login_type = 0x7f0a079c;

    public static int tv_change_mode = 0x7f0a079d;

    public static int tv_change_name = 0x7f0a079e;

    public static int tv_choice = 0x7f0a079f;

    public static int tv_classify = 0x7f0a07a0;

    public static int tv_click_update = 0x7f0a07a1;

    public static int tv_commit = 0x7f0a07a3;

    public static int tv_confirm = 0x7f0a07a4;

    public static int tv_contact_customer = 0x7f0a07a5;

    public static int tv_contact_info_title = 0x7f0a07a6;

    public static int tv_content = 0x7f0a07a7;

    public static int tv_copy = 0x7f0a07a9;

    public static int tv_cost = 0x7f0a07aa;

    public static int tv_count_down = 0x7f0a07ab;

    /**
     * tv_count_down_right and tv_count_down_right_shadow take 0x07ac and 0x07ad, while
     * tv_count_down_shadow is 0x07ae, because 'r' sorts before 's' after the shared tv_count_down_
     * prefix.
     */
    public static int tv_count_down_right = 0x7f0a07ac;

    public static int tv_count_down_right_shadow = 0x7f0a07ad;

    public static int tv_count_down_shadow = 0x7f0a07ae;

    public static int tv_coupon_result = 0x7f0a07af;

    public static int tv_date = 0x7f0a07b0;

    public static int tv_delete = 0x7f0a07b1;

    public static int tv_desc = 0x7f0a07b2;

    public static int tv_developer = 0x7f0a07b3;

    public static int tv_download_routine = 0x7f0a07b4;

    public static int tv_downloaded = 0x7f0a07b5;

    public static int tv_edit = 0x7f0a07b6;

    public static int tv_end_text = 0x7f0a07b7;

    public static int tv_err_message = 0x7f0a07b8;

    public static int tv_err_title = 0x7f0a07b9;

    public static int tv_error_msg = 0x7f0a07ba;

    public static int tv_expand = 0x7f0a07bb;

    public static int tv_feedback = 0x7f0a07bc;

    public static int tv_file_size = 0x7f0a07bd;

    public static int tv_forget_password = 0x7f0a07be;

    public static int tv_game_detail = 0x7f0a07bf;

    public static int tv_game_name = 0x7f0a07c0;

    public static int tv_game_type = 0x7f0a07c1;

    public static int tv_global_message = 0x7f0a07c2;

    public static int tv_go_use = 0x7f0a07c3;

    public static int tv_hash = 0x7f0a07c4;

    public static int tv_helpful_message = 0x7f0a07c5;

    public static int tv_hot_ip = 0x7f0a07c7;

    public static int tv_id = 0x7f0a07c9;

    public static int tv_invite_code = 0x7f0a07cb;

    public static int tv_invite_code_message = 0x7f0a07cc;

    public static int tv_invite_desc = 0x7f0a07cd;

    public static int tv_leave = 0x7f0a07ce;

    public static int tv_listitem_ad_desc = 0x7f0a07cf;

    public static int tv_listitem_ad_source = 0x7f0a07d0;

    public static int tv_listitem_ad_title = 0x7f0a07d1;

    public static int tv_load = 0x7f0a07d2;

    public static int tv_loading = 0x7f0a07d4;

    public static int tv_login = 0x7f0a07d5;

    public static int tv_login_method = 0x7f0a07d6;

    public static int tv_lose_pack = 0x7f0a07d7;

    public static int tv_lose_pack_unit = 0x7f0a07d8;

    public static int tv_menu = 0x7f0a07d9;

    public static int tv_message = 0x7f0a07da;

    /**
     * tv_message_1 and tv_message_2 are 0x07db and 0x07dc, directly after tv_message at 0x07da, so
     * a name and its numbered variants end up side by side.
     */
    public static int tv_message_1 = 0x7f0a07db;

    public static int tv_message_2 = 0x7f0a07dc;

    public static int tv_mode_desc = 0x7f0a07dd;

    public static int tv_mode_title = 0x7f0a07de;

    public static int tv_money = 0x7f0a07df;

    public static int tv_money_and_unit = 0x7f0a07e0;

    public static int tv_money_unit = 0x7f0a07e1;

    public static int tv_month_cost_notify = 0x7f0a07e2;

    public static int tv_my_message = 0x7f0a07e3;

    public static int tv_my_message_count = 0x7f0a07e4;

    public static int tv_my_order = 0x7f0a07e5;

    public static int tv_name = 0x7f0a07e6;

    public static int tv_name1 = 0x7f0a07e7;

    public static int tv_name2 = 0x7f0a07e8;

    public static int tv_name3 = 0x7f0a07e9;

    public static int tv_negative_button = 0x7f0a07eb;

    public static int tv_net_delay = 0x7f0a07ec;

    public static int tv_net_delay_unit = 0x7f0a07ed;

    public static int tv_net_type = 0x7f0a07ee;

    public static int tv_next = 0x7f0a07ef;

    public static int tv_normal_message = 0x7f0a07f1;

    public static int tv_normal_title = 0x7f0a07f2;

    public static int tv_notice = 0x7f0a07f3;

    public static int tv_notify_message = 0x7f0a07f4;

    public static int tv_number = 0x7f0a07f5;

    public static int tv_open = 0x7f0a07f6;

    public static int tv_open_game = 0x7f0a07f7;

    public static int tv_open_svip = 0x7f0a07f8;

    public static int tv_order_content = 0x7f0a07f9;

    public static int tv_order_cost = 0x7f0a07fa;

    public static int tv_order_date = 0x7f0a07fb;

    public static int tv_order_detail = 0x7f0a07fc;

    public static int tv_order_number = 0x7f0a07fd;

    public static int tv_order_payed = 0x7f0a07fe;

    public static int tv_order_state = 0x7f0a07ff;

    public static int tv_original = 0x7f0a0800;

    public static int tv_original_unit = 0x7f0a0801;

    public static int tv_out_of_date_coupon = 0x7f0a0802;

    public static int tv_package_name = 0x7f0a0803;

    public static int tv_pay = 0x7f0a0804;

    public static int tv_play = 0x7f0a0805;

    public static int tv_policy = 0x7f0a0806;

    /**
     * tv_positive_button is 0x0808 and tv_negative_button is 0x07eb; the two names mirror each
     * other but their values sit 29 entries apart because of ASCII order.
     */
    public static int tv_positive_button = 0x7f0a0808;

    public static int tv_pre_order = 0x7f0a0809;

    public static int tv_pre_order_contract = 0x7f0a080a;

    public static int tv_privacy = 0x7f0a080b;

    public static int tv_product_policy = 0x7f0a080c;

    public static int tv_progress = 0x7f0a080d;

    public static int tv_qq_circle = 0x7f0a080e;

    public static int tv_qq_group = 0x7f0a080f;

    public static int tv_question_title = 0x7f0a0810;

    public static int tv_rank_low = 0x7f0a0811;

    public static int tv_ranking_list = 0x7f0a0812;

    public static int tv_regenerate = 0x7f0a0813;

    public static int tv_region = 0x7f0a0814;

    public static int tv_remove_change_color = 0x7f0a0815;

    public static int tv_rename = 0x7f0a0816;

    public static int tv_restart = 0x7f0a0818;

    public static int tv_result = 0x7f0a0819;

    public static int tv_save = 0x7f0a081a;

    public static int tv_search = 0x7f0a081b;

    public static int tv_send_sms = 0x7f0a081c;

    public static int tv_set_password_login = 0x7f0a081d;

    public static int tv_size = 0x7f0a081e;

    public static int tv_smart_message = 0x7f0a081f;

    public static int tv_smart_title = 0x7f0a0820;

    public static int tv_source_desc_layout = 0x7f0a0821;

    public static int tv_state = 0x7f0a0822;

    public static int tv_status = 0x7f0a0823;

    public static int tv_stop_acceleration = 0x7f0a0824;

    public static int tv_sub_name = 0x7f0a0825;

    public static int tv_succeed = 0x7f0a0826;

    public static int tv_system_message_count = 0x7f0a0827;

    public static int tv_tcp_ip = 0x7f0a0828;

    public static int tv_text = 0x7f0a0829;

    public static int tv_time = 0x7f0a082a;

    public static int tv_time_money = 0x7f0a082b;

    public static int tv_title = 0x7f0a082e;

    public static int tv_title_lose_pack = 0x7f0a082f;

    public static int tv_title_net_delay = 0x7f0a0830;

    public static int tv_title_total_acc = 0x7f0a0831;

    public static int tv_top_expand = 0x7f0a0832;

    /**
     * tv_total, tv_total_acc and tv_total_acc_unit take 0x0833 to 0x0835, the same prefix pattern
     * that places each shorter name just before its extensions.
     */
    public static int tv_total = 0x7f0a0833;

    public static int tv_total_acc = 0x7f0a0834;

    public static int tv_total_acc_unit = 0x7f0a0835;

    public static int tv_translate_count = 0x7f0a0836;

    public static int tv_triangle = 0x7f0a0837;

    public static int tv_type = 0x7f0a0838;

    public static int tv_type1 = 0x7f0a0839;

    public static int tv_type2 = 0x7f0a083a;

    public static int tv_type3 = 0x7f0a083b;

    public static int tv_udp_ip = 0x7f0a083c;

    public static int tv_unit = 0x7f0a083d;

    public static int tv_update_date = 0x7f0a083e;

    public static int tv_upgrade_content = 0x7f0a083f;

    public static int tv_used_coupon = 0x7f0a0840;

    public static int tv_user_name = 0x7f0a0841;

    public static int tv_username = 0x7f0a0842;

    public static int tv_version = 0x7f0a0843;

    public static int tv_version_message = 0x7f0a0844;

    public static int tv_version_name = 0x7f0a0845;

    public static int tv_vip_contract = 0x7f0a0846;

    public static int tv_vip_end_time = 0x7f0a0847;

    public static int tv_vip_out_of_date = 0x7f0a0848;

    public static int tv_vip_policy = 0x7f0a0849;

    public static int tv_vip_right = 0x7f0a084a;

    public static int tv_watch_ad_acc = 0x7f0a084b;

    public static int tv_watch_video = 0x7f0a084c;

    public static int tv_watch_video_desc = 0x7f0a084d;

    public static int tv_watch_video_title = 0x7f0a084e;

    public static int tv_welcome = 0x7f0a084f;

    public static int tv_wx_circle = 0x7f0a0850;

    /**
     * From here the values leave the tv_ block and climb through the low 0x085x and 0x086x entries
     * toward the end of the table.
     */
    public static int upgrade_buttons = 0x7f0a085a;

    public static int user_line = 0x7f0a085c;

    public static int username_end = 0x7f0a085d;

    public static int version_name = 0x7f0a0863;

    public static int vg_background = 0x7f0a0866;

    public static int vg_coupon = 0x7f0a0867;

    public static int vg_detail_line = 0x7f0a0868;

    public static int vg_history_title = 0x7f0a086a;

    public static int view_1 = 0x7f0a086c;

    public static int view_2 = 0x7f0a086d;

    public static int view_3 = 0x7f0a086e;

    public static int view_acc_white_list = 0x7f0a086f;

    public static int view_account_management = 0x7f0a0870;

    public static int view_action_bar = 0x7f0a0871;

    public static int view_action_bar_bg = 0x7f0a0872;

    public static int view_alipay_method = 0x7f0a0873;

    public static int view_apply_game = 0x7f0a0874;

    /**
     * view_assist1 through view_assist8 cover entries 0x0875 to 0x087c (2165 to 2172), eight
     * contiguous values that only stay so while no new name sorts among them.
     */
    public static int view_assist1 = 0x7f0a0875;

    public static int view_assist2 = 0x7f0a0876;

    public static int view_assist3 = 0x7f0a0877;

    public static int view_assist4 = 0x7f0a0878;

    public static int view_assist5 = 0x7f0a0879;

    public static int view_assist6 = 0x7f0a087a;

    public static int view_assist7 = 0x7f0a087b;

    public static int view_assist8 = 0x7f0a087c;

    public static int view_bind_number = 0x7f0a087e;

    public static int view_buy_vip = 0x7f0a0880;

    /**
     * view_circle1 and view_circle2 are 0x0881 and 0x0882, but view_continue_base_line then skips
     * to 0x0884, leaving entry 0x0883 unused by this class.
     */
    public static int view_circle1 = 0x7f0a0881;

    public static int view_circle2 = 0x7f0a0882;

    public static int view_continue_base_line = 0x7f0a0884;

    public static int view_destroy_account = 0x7f0a0885;

    public static int view_divider = 0x7f0a0886;

    public static int view_divider_vertical = 0x7f0a0887;

    public static int view_download = 0x7f0a0888;

    public static int view_expand = 0x7f0a088a;

    public static int view_global_message = 0x7f0a088e;

    public static int view_head_icon = 0x7f0a088f;

    public static int view_horizontal_divider = 0x7f0a0890;

    public static int view_indicator = 0x7f0a0891;

    public static int view_indicator_1 = 0x7f0a0892;

    public static int view_indicator_2 = 0x7f0a0893;

    public static int view_last_plus_center = 0x7f0a0894;

    public static int view_line = 0x7f0a0895;

    public static int view_login_method = 0x7f0a0896;

    public static int view_login_phone = 0x7f0a0897;

    public static int view_login_qq = 0x7f0a0898;

    public static int view_login_wechat = 0x7f0a0899;

    public static int view_my_message = 0x7f0a089a;

    public static int view_net_time_divider = 0x7f0a089b;

    public static int view_official_side = 0x7f0a089c;

    /**
     * view_pager at 0x089e comes after view_official_side at 0x089c, so entry 0x089d lies in a gap
     * even inside the densely packed view_ block.
     */
    public static int view_pager = 0x7f0a089e;

    public static int view_pay_type = 0x7f0a089f;

    public static int view_privacy_policy = 0x7f0a08a0;

    public static int view_rank = 0x7f0a08a1;

    public static int view_real_name_auth = 0x7f0a08a2;

    public static int view_red_dot = 0x7f0a08a3;

    public static int view_score_us = 0x7f0a08a4;

    public static int view_search = 0x7f0a08a5;

    public static int view_selected = 0x7f0a08a6;

    public static int view_share_qq = 0x7f0a08a7;

    public static int view_share_wx = 0x7f0a08a8;

    public static int view_sms_login = 0x7f0a08a9;

    public static int view_status = 0x7f0a08aa;

    public static int view_tab_content = 0x7f0a08ad;

    public static int view_tab_indicator = 0x7f0a08ae;

    public static int view_title_line = 0x7f0a08af;

    public static int view_user = 0x7f0a08b5;

    public static int view_user_id = 0x7f0a08b6;

    public static int view_user_policy = 0x7f0a08b7;

    public static int view_username = 0x7f0a08b8;

    public static int view_version_info = 0x7f0a08b9;

    public static int view_wechat = 0x7f0a08ba;

    public static int view_wechat_method = 0x7f0a08bb;

    public static int vip_divider = 0x7f0a08bc;

    /**
     * vp_view_pager is a different field from view_pager, holding 0x08bf rather than 0x089e, so
     * the two must not be used interchangeably.
     */
    public static int vp_view_pager = 0x7f0a08bf;

    public static int web_view = 0x7f0a08c1;

    /**
     * This is the largest value in the class: entry 0x08cd is 2253, giving 2131364045 as a decimal
     * int, so every id here falls between 2131361806 and 2131364045 inclusive.
     */
    public static int ylh_banner_listener = 0x7f0a08cd;
}
