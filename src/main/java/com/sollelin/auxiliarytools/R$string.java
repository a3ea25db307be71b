/*
 * Maps string resource names to ids for getString or setText(int). setText(int) looks the text up,
 * whereas String.valueOf of a field shows only its digits.
 */
package com.sollelin.auxiliarytools;

public final class R$string {
    public static int aux_accessibility_description = 2132017274;
    public static int aux_accessibility_name = 2132017275;
    /**
     * Four click type labels, matching by name the four ic_aux_click_type_ icons in R$drawable.
     */
    public static int aux_double_click = 2132017276;
    public static int aux_long_press = 2132017277;
    public static int aux_move = 2132017278;
    public static int aux_single_click = 2132017279;
    public static int big = 2132017288;
    public static int confirm_delete_skill = 2132017336;
    public static int confirm_delete_skill_name = 2132017337;
    public static int crosshair_alpha = 2132017356;
    public static int crosshair_color = 2132017357;
    public static int crosshair_size = 2132017359;
    public static int handler_style = 2132017411;
    public static int hundred_percent = 2132017432;
    public static int little = 2132017603;
    public static int save_setting = 2132017824;
    public static int zero_percent = 2132017942;

}
