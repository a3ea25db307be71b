/*
 * Groups custom attribute IDs into int arrays and pairs each array with index constants that name
 * positions in it, the layout that Android's obtainStyledAttributes expects. The array chooses
 * which attributes to read, and an index such as SettingItem_showArrow (4) picks the fifth value
 * from the returned TypedArray. The arrays and their index constants must stay in step: reorder an
 * array without renumbering its indices and the code reads the wrong attribute. The fields are
 * non-final and the arrays are mutable, so writing to either affects every caller.
 */
package com.melmeto.acc.app;

public final class R$styleable {
    /**
     * Index 0 lines up with android.R.attr.text at position 0 of the AccelerationInfo array, and
     * the app's title and unit attributes follow at 1 and 2.
     */
    public static int AccelerationInfo_android_text = 0;
    public static int AccelerationInfo_title = 1;
    public static int AccelerationInfo_unit = 2;
    public static int ActionBar_background = 0;
    public static int ActionBar_backgroundSplit = 1;
    public static int ActionBar_backgroundStacked = 2;
    public static int ActionBar_contentInsetEnd = 3;
    public static int ActionBar_contentInsetEndWithActions = 4;
    public static int ActionBar_contentInsetLeft = 5;
    public static int ActionBar_contentInsetRight = 6;
    public static int ActionBar_contentInsetStart = 7;
    public static int ActionBar_contentInsetStartWithNavigation = 8;
    public static int ActionBar_customNavigationLayout = 9;
    public static int ActionBar_displayOptions = 10;
    public static int ActionBar_divider = 11;
    public static int ActionBar_elevation = 12;
    public static int ActionBar_height = 13;
    public static int ActionBar_hideOnContentScroll = 14;
    public static int ActionBar_homeAsUpIndicator = 15;
    public static int ActionBar_homeLayout = 16;
    public static int ActionBar_icon = 17;
    public static int ActionBar_indeterminateProgressStyle = 18;
    public static int ActionBar_isLight = 19;
    public static int ActionBar_itemPadding = 20;
    public static int ActionBar_logo = 21;
    public static int ActionBar_menuIcon = 22;
    public static int ActionBar_menuText = 23;
    public static int ActionBar_navigationMode = 24;
    public static int ActionBar_popupTheme = 25;
    public static int ActionBar_progressBarPadding = 26;
    public static int ActionBar_progressBarStyle = 27;
    public static int ActionBar_subtitle = 28;
    public static int ActionBar_subtitleTextStyle = 29;
    /**
     * ActionBar_title is 30, which points at 2130969979 in the 32-entry ActionBar array. The same
     * ID sits at index 1 for both AccelerationInfo_title and AuxLineView_title, so one attribute
     * ID serves several groups.
     */
    public static int ActionBar_title = 30;
    public static int ActionBar_titleTextStyle = 31;
    public static int AuxLineView_desc = 0;
    public static int AuxLineView_title = 1;
    public static int BannerAd_bannerHeight = 0;
    public static int BannerAd_bannerWidth = 1;
    /**
     * GameAccButton, GameActionButton and GameButtonBase declare identical arrays and index
     * values, so dropDownSize is 0 and text_size is 1 in all three.
     */
    public static int GameAccButton_dropDownSize = 0;
    public static int GameAccButton_text_size = 1;
    public static int GameActionButton_dropDownSize = 0;
    public static int GameActionButton_text_size = 1;
    public static int GameButtonBase_dropDownSize = 0;
    public static int GameButtonBase_text_size = 1;
    public static int GridLayout2_android_columnCount = 0;
    public static int SettingItem_android_src = 0;
    public static int SettingItem_android_text = 1;
    public static int SettingItem_endText = 2;
    public static int SettingItem_endTextColor = 3;
    public static int SettingItem_showArrow = 4;
    public static int StreamingView_barTint = 0;
    public static int TextSwitcher2_delay = 0;
    public static int TextSwitcher2_inAnimation = 1;
    public static int TextSwitcher2_layout = 2;
    public static int TextSwitcher2_outAnimation = 3;
    public static int TextSwitcher2_period = 4;
    public static int VipCompareItem_android_src = 0;
    public static int VipCompareItem_android_text = 1;
    public static int VipCompareItem_isSelect = 2;
    /**
     * Each array lists its framework android.R.attr entries first, followed by the app's attribute
     * IDs in ascending order; the index constants follow that same order.
     */
    public static int[] AccelerationInfo = {android.R.attr.text, 2130969979, 2130970029};
    public static int[] ActionBar = {2130968652, 2130968659, 2130968660, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968936, 2130968961, 2130968962, 2130968997, 2130969124, 2130969132, 2130969138, 2130969139, 2130969143, 2130969161, 2130969169, 2130969185, 2130969484, 2130969572, 2130969573, 2130969638, 2130969696, 2130969704, 2130969705, 2130969843, 2130969847, 2130969979, 2130969993};
    public static int[] AuxLineView = {2130968956, 2130969979};
    public static int[] BannerAd = {2130968669, 2130968671};
    public static int[] GameAccButton = {2130968990, 2130969951};
    public static int[] GameActionButton = {2130968990, 2130969951};
    public static int[] GameButtonBase = {2130968990, 2130969951};
    /**
     * This array has a single entry, so GridLayout2_android_columnCount is 0 and reads only the
     * framework columnCount attribute.
     */
    public static int[] GridLayout2 = {android.R.attr.columnCount};
    /**
     * SettingItem_showArrow (4) selects 2130969771, the last of five entries, while endText and
     * endTextColor (2 and 3) read the neighbouring IDs 2130969011 and 2130969012.
     */
    public static int[] SettingItem = {android.R.attr.src, android.R.attr.text, 2130969011, 2130969012, 2130969771};
    public static int[] StreamingView = {2130968695};
    public static int[] TextSwitcher2 = {2130968952, 2130969159, 2130969378, 2130969655, 2130969680};
    public static int[] VipCompareItem = {android.R.attr.src, android.R.attr.text, 2130969174};
}
