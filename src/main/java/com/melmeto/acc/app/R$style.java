/*
 * Maps each style or theme name to an integer resource ID, so code can refer to a style by field
 * instead of by number. The fields are static but not final, so they are not compile-time
 * constants. They cannot serve as switch case labels, and any code may reassign them, which
 * changes what every reader of that field sees. Declaration order follows the names, not the
 * numbers.
 */
package com.melmeto.acc.app;

public final class R$style {
    public static int AppBottomSheetDialogTheme = 2132082706;
    public static int AppModalStyle = 2132082707;
    /**
     * This field sorts after AppModalStyle because the underscore comes after letters in ASCII.
     * Yet its ID, 2132082702, is lower than AppBottomSheetDialogTheme's 2132082706, so neither
     * ordering tells you anything about the other.
     */
    public static int App_MaterialButton = 2132082702;
    public static int App_MaterialButton_ShapeAppearance = 2132082703;
    public static int App_MaterialButton_TextAppearance = 2132082704;
    public static int Base_Theme_Accelerator = 2132082773;
    public static int Dialog = 2132082991;
    public static int DialogAnimation_Overshoot = 2132082993;
    public static int DialogAnimation_iOS = 2132082994;
    public static int DialogNoInput = 2132082998;
    public static int DialogSoftInput = 2132082999;
    public static int JPushDialogStyle = 2132083009;
    public static int JPushTheme = 2132083010;
    public static int NoAnimation = 2132083033;
    public static int SlantedBoldText = 2132083125;
    public static int Theme_Accelerator = 2132083249;
    public static int Theme_AcceleratorDarkBg = 2132083251;
    /**
     * The Splash ID, 2132083250, falls between Theme_Accelerator (2132083249) and
     * Theme_AcceleratorDarkBg (2132083251), so choose or compare these themes by field name, never
     * by numeric nearness.
     */
    public static int Theme_Accelerator_Splash = 2132083250;
    public static int Translucent = 2132083468;
    public static int app_logo_round_corner = 2132083846;
    public static int app_screenshot = 2132083847;
    public static int aux_line_text = 2132083853;
    public static int capsule = 2132083859;
    public static int circle = 2132083860;
    public static int clickable_text_button = 2132083861;
    public static int confirm_dialog_bg_card = 2132083863;
    public static int confirm_dialog_button = 2132083864;
    public static int confirm_dialog_capsule_button = 2132083865;
    public static int confirm_dialog_message = 2132083866;
    public static int confirm_dialog_title = 2132083867;
    public static int default_progress_button = 2132083869;
    public static int free_acc_text_icon = 2132083872;
    public static int home_bottom_tab = 2132083873;
    public static int home_top_tab = 2132083874;
    public static int ic_card_packet = 2132083875;
    public static int large_download_button = 2132083891;
    public static int little_download_button = 2132083892;
    public static int middle_download_button = 2132083893;
    public static int mine_setting_item = 2132083894;
    public static int rank_tab = 2132083895;
    public static int round_corner_20 = 2132083896;
    public static int transparent = 2132083904;
    public static int tv_svip_blue = 2132083905;
    public static int upgrade_icon = 2132083906;
    public static int vip_permission_grid_item = 2132083907;
}
