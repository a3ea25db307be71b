/*
 * Turns a layout resource id plus the inflated root view into the matching ViewDataBinding object,
 * and answers the reverse lookups the data binding runtime asks for. A static block maps each
 * R.layout id to a dense local id from 1 to 101. getDataBinder looks up that local id, requires
 * the root view's tag, and routes to one of three bind methods by blocks of 50 ids. Each bind
 * method builds the binding only when the tag equals the exact "layout/<name>_0" string for that
 * layout. getLayoutId maps such a tag string back to its resource id through InnerLayoutIdLookup,
 * convertBrIdToString maps a binding variable id to its name through InnerBrLookup, and
 * collectDependencies hands back two more mappers. All tables are filled in static initializers,
 * so they are complete before any of these methods can run.
 */
package com.melmeto.acc.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.databinding.ActivityAboutUsBindingImpl;
import com.melmeto.acc.app.databinding.ActivityAcceleratorBindingImpl;
import com.melmeto.acc.app.databinding.ActivityAccountManagementBindingImpl;
import com.melmeto.acc.app.databinding.ActivityApplyGameAccelerateBindingImpl;
import com.melmeto.acc.app.databinding.ActivityCardPacketBindingImpl;
import com.melmeto.acc.app.databinding.ActivityChangeUserNameBindingImpl;
import com.melmeto.acc.app.databinding.ActivityDialogBindingImpl;
import com.melmeto.acc.app.databinding.ActivityDownloadManagerBindingImpl;
import com.melmeto.acc.app.databinding.ActivityFeedbackBindingImpl;
import com.melmeto.acc.app.databinding.ActivityGameDetailBindingImpl;
import com.melmeto.acc.app.databinding.ActivityHotGameBindingImpl;
import com.melmeto.acc.app.databinding.ActivityLoginRegisterBindingImpl;
import com.melmeto.acc.app.databinding.ActivityMainBindingImpl;
import com.melmeto.acc.app.databinding.ActivityMessageBindingImpl;
import com.melmeto.acc.app.databinding.ActivityMessageDetailBindingImpl;
import com.melmeto.acc.app.databinding.ActivityMyOrderBindingImpl;
import com.melmeto.acc.app.databinding.ActivityOrderResultBindingImpl;
import com.melmeto.acc.app.databinding.ActivityPersonalCenterBindingImpl;
import com.melmeto.acc.app.databinding.ActivityPreviewImageBindingImpl;
import com.melmeto.acc.app.databinding.ActivitySearchBindingImpl;
import com.melmeto.acc.app.databinding.ActivitySelectCouponBindingImpl;
import com.melmeto.acc.app.databinding.ActivitySettingBindingImpl;
import com.melmeto.acc.app.databinding.ActivitySplashBindingImpl;
import com.melmeto.acc.app.databinding.ActivityThemeBindingImpl;
import com.melmeto.acc.app.databinding.ActivityVipCenterBindingImpl;
import com.melmeto.acc.app.databinding.ActivityWatchVideoExchangeVipBindingImpl;
import com.melmeto.acc.app.databinding.BottomDialogChangeAccelerateModeBindingImpl;
import com.melmeto.acc.app.databinding.DialogAccStatusDebugBindingImpl;
import com.melmeto.acc.app.databinding.DialogChangeHeadIconBindingImpl;
import com.melmeto.acc.app.databinding.DialogChangeServerBindingImpl;
import com.melmeto.acc.app.databinding.DialogConfirmBindingImpl;
import com.melmeto.acc.app.databinding.DialogConfirmCancelPayBindingImpl;
import com.melmeto.acc.app.databinding.DialogDownloadApkBindingImpl;
import com.melmeto.acc.app.databinding.DialogDownloadConfirmBindingImpl;
import com.melmeto.acc.app.databinding.DialogFreeAccNoticeBindingImpl;
import com.melmeto.acc.app.databinding.DialogInviteFriendsBindingImpl;
import com.melmeto.acc.app.databinding.DialogLoadingBindingImpl;
import com.melmeto.acc.app.databinding.DialogLoadingPreOrderBindingImpl;
import com.melmeto.acc.app.databinding.DialogLockAppBindingImpl;
import com.melmeto.acc.app.databinding.DialogPayBindingImpl;
import com.melmeto.acc.app.databinding.DialogPrivacyPolicyBindingImpl;
import com.melmeto.acc.app.databinding.DialogPushMessageBindingImpl;
import com.melmeto.acc.app.databinding.DialogRealNameAuthBindingImpl;
import com.melmeto.acc.app.databinding.DialogShareBindingImpl;
import com.melmeto.acc.app.databinding.DialogUpgradeBindingImpl;
import com.melmeto.acc.app.databinding.DialogUseChangeCodeBindingImpl;
import com.melmeto.acc.app.databinding.DialogUseInviteCodeBindingImpl;
import com.melmeto.acc.app.databinding.DialogVipCostHelperBindingImpl;
import com.melmeto.acc.app.databinding.DialogWelcomeBindingImpl;
import com.melmeto.acc.app.databinding.FragmentAccelerateBindingImpl;
import com.melmeto.acc.app.databinding.FragmentAcceleratingBindingImpl;
import com.melmeto.acc.app.databinding.FragmentAdContainerBindingImpl;
import com.melmeto.acc.app.databinding.FragmentCardPacketBindingImpl;
import com.melmeto.acc.app.databinding.FragmentChoiceBindingImpl;
import com.melmeto.acc.app.databinding.FragmentClassifyBindingImpl;
import com.melmeto.acc.app.databinding.FragmentErrorAccelerateBindingImpl;
import com.melmeto.acc.app.databinding.FragmentForgetPasswordBindingImpl;
import com.melmeto.acc.app.databinding.FragmentGameGridBindingImpl;
import com.melmeto.acc.app.databinding.FragmentHomeBindingImpl;
import com.melmeto.acc.app.databinding.FragmentInputPasswordBindingImpl;
import com.melmeto.acc.app.databinding.FragmentInputPhoneBindingImpl;
import com.melmeto.acc.app.databinding.FragmentLoginBindingImpl;
import com.melmeto.acc.app.databinding.FragmentMineBindingImpl;
import com.melmeto.acc.app.databinding.FragmentRankingBindingImpl;
import com.melmeto.acc.app.databinding.FragmentRankingItemBindingImpl;
import com.melmeto.acc.app.databinding.FragmentSearchRecommendBindingImpl;
import com.melmeto.acc.app.databinding.FragmentSearchResultBindingImpl;
import com.melmeto.acc.app.databinding.FragmentSmsRegisterBindingImpl;
import com.melmeto.acc.app.databinding.FragmentStartingAccelerateBindingImpl;
import com.melmeto.acc.app.databinding.LayoutBuyVipBindingImpl;
import com.melmeto.acc.app.databinding.LayoutSearchBarBindingImpl;
import com.melmeto.acc.app.databinding.LayoutSmsLoginBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemAccelerableGameBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemActiveCouponBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemActiveCouponSelectBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemApplyAccelerateGameBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemBannerBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemBottomBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemClassifyBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemCommonProblemBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemCouponTitleBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemDiversionStatusBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemDownloadItemBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemFeedbackImageBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemGameBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemGameCardBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemGameGroupCardBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemGameTagBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemHomeClassifyBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemHomeGameBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemHomeGameCardBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemHomeGameGroupBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemInactiveCouponBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemInactiveCouponSelectBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemInnerBannerBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemMineMessageBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemMyOrderBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemRankingItemBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemScreenshotBindingImpl;
import com.melmeto.acc.app.databinding.RecyclerItemVipPackageBindingImpl;
import com.melmeto.acc.app.databinding.ViewAccelerationInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances keep no fields of their own, and every method reads only the static tables below. Any
 * number of mapper objects therefore behave the same, and creating one costs only the allocation.
 * Lookups for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP come back as null or 0, never as an
 * exception, so a caller can tell "not handled by this mapper" apart from "handled but the view is
 * malformed".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. Zero must
   * stay free so getDataBinder can read it as "layout not in this table". The numbers also decide
   * dispatch: (id - 1) / 50 picks the bind method, so each constant's value, and not just its
   * name, must agree with the group whose switch holds its case.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCELERATOR = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTMANAGEMENT = 3;

  private static final int LAYOUT_ACTIVITYAPPLYGAMEACCELERATE = 4;

  private static final int LAYOUT_ACTIVITYCARDPACKET = 5;

  private static final int LAYOUT_ACTIVITYCHANGEUSERNAME = 6;

  private static final int LAYOUT_ACTIVITYDIALOG = 7;

  private static final int LAYOUT_ACTIVITYDOWNLOADMANAGER = 8;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 9;

  private static final int LAYOUT_ACTIVITYGAMEDETAIL = 10;

  private static final int LAYOUT_ACTIVITYHOTGAME = 11;

  private static final int LAYOUT_ACTIVITYLOGINREGISTER = 12;

  private static final int LAYOUT_ACTIVITYMAIN = 13;

  private static final int LAYOUT_ACTIVITYMESSAGE = 14;

  private static final int LAYOUT_ACTIVITYMESSAGEDETAIL = 15;

  private static final int LAYOUT_ACTIVITYMYORDER = 16;

  private static final int LAYOUT_ACTIVITYORDERRESULT = 17;

  private static final int LAYOUT_ACTIVITYPERSONALCENTER = 18;

  private static final int LAYOUT_ACTIVITYPREVIEWIMAGE = 19;

  private static final int LAYOUT_ACTIVITYSEARCH = 20;

  private static final int LAYOUT_ACTIVITYSELECTCOUPON = 21;

  private static final int LAYOUT_ACTIVITYSETTING = 22;

  private static final int LAYOUT_ACTIVITYSPLASH = 23;

  private static final int LAYOUT_ACTIVITYTHEME = 24;

  private static final int LAYOUT_ACTIVITYVIPCENTER = 25;

  private static final int LAYOUT_ACTIVITYWATCHVIDEOEXCHANGEVIP = 26;

  private static final int LAYOUT_BOTTOMDIALOGCHANGEACCELERATEMODE = 27;

  private static final int LAYOUT_DIALOGACCSTATUSDEBUG = 28;

  private static final int LAYOUT_DIALOGCHANGEHEADICON = 29;

  private static final int LAYOUT_DIALOGCHANGESERVER = 30;

  private static final int LAYOUT_DIALOGCONFIRM = 31;

  private static final int LAYOUT_DIALOGCONFIRMCANCELPAY = 32;

  private static final int LAYOUT_DIALOGDOWNLOADAPK = 33;

  private static final int LAYOUT_DIALOGDOWNLOADCONFIRM = 34;

  private static final int LAYOUT_DIALOGFREEACCNOTICE = 35;

  private static final int LAYOUT_DIALOGINVITEFRIENDS = 36;

  private static final int LAYOUT_DIALOGLOADING = 37;

  private static final int LAYOUT_DIALOGLOADINGPREORDER = 38;

  private static final int LAYOUT_DIALOGLOCKAPP = 39;

  private static final int LAYOUT_DIALOGPAY = 40;

  private static final int LAYOUT_DIALOGPRIVACYPOLICY = 41;

  private static final int LAYOUT_DIALOGPUSHMESSAGE = 42;

  private static final int LAYOUT_DIALOGREALNAMEAUTH = 43;

  private static final int LAYOUT_DIALOGSHARE = 44;

  private static final int LAYOUT_DIALOGUPGRADE = 45;

  private static final int LAYOUT_DIALOGUSECHANGECODE = 46;

  private static final int LAYOUT_DIALOGUSEINVITECODE = 47;

  private static final int LAYOUT_DIALOGVIPCOSTHELPER = 48;

  private static final int LAYOUT_DIALOGWELCOME = 49;

  /**
   * This is the last id of the first block. (50 - 1) / 50 = 0, so getDataBinder sends it to
   * bindFirstGroup. Its case must therefore live in that method and not in bindSecondGroup.
   */
  private static final int LAYOUT_FRAGMENTACCELERATE = 50;

  /**
   * This is the first id of the second block. (51 - 1) / 50 = 1, so dispatch goes to
   * bindSecondGroup, which is where the fragment_accelerating case sits. A layout inserted before
   * this point would shift every later value, and each case would then need checking against its
   * new group.
   */
  private static final int LAYOUT_FRAGMENTACCELERATING = 51;

  private static final int LAYOUT_FRAGMENTADCONTAINER = 52;

  private static final int LAYOUT_FRAGMENTCARDPACKET = 53;

  private static final int LAYOUT_FRAGMENTCHOICE = 54;

  private static final int LAYOUT_FRAGMENTCLASSIFY = 55;

  private static final int LAYOUT_FRAGMENTERRORACCELERATE = 56;

  private static final int LAYOUT_FRAGMENTFORGETPASSWORD = 57;

  private static final int LAYOUT_FRAGMENTGAMEGRID = 58;

  private static final int LAYOUT_FRAGMENTHOME = 59;

  private static final int LAYOUT_FRAGMENTINPUTPASSWORD = 60;

  private static final int LAYOUT_FRAGMENTINPUTPHONE = 61;

  private static final int LAYOUT_FRAGMENTLOGIN = 62;

  private static final int LAYOUT_FRAGMENTMINE = 63;

  private static final int LAYOUT_FRAGMENTRANKING = 64;

  private static final int LAYOUT_FRAGMENTRANKINGITEM = 65;

  private static final int LAYOUT_FRAGMENTSEARCHRECOMMEND = 66;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 67;

  private static final int LAYOUT_FRAGMENTSMSREGISTER = 68;

  private static final int LAYOUT_FRAGMENTSTARTINGACCELERATE = 69;

  private static final int LAYOUT_LAYOUTBUYVIP = 70;

  private static final int LAYOUT_LAYOUTSEARCHBAR = 71;

  /**
   * This is the only layout handled by both getDataBinder overloads. Its binding is built from a
   * View array, so the single-view path wraps the root in a one-element array, while the array
   * path passes the caller's array through.
   */
  private static final int LAYOUT_LAYOUTSMSLOGIN = 72;

  private static final int LAYOUT_RECYCLERITEMACCELERABLEGAME = 73;

  private static final int LAYOUT_RECYCLERITEMACTIVECOUPON = 74;

  private static final int LAYOUT_RECYCLERITEMACTIVECOUPONSELECT = 75;

  private static final int LAYOUT_RECYCLERITEMAPPLYACCELERATEGAME = 76;

  private static final int LAYOUT_RECYCLERITEMBANNER = 77;

  private static final int LAYOUT_RECYCLERITEMBOTTOM = 78;

  private static final int LAYOUT_RECYCLERITEMCLASSIFY = 79;

  private static final int LAYOUT_RECYCLERITEMCOMMONPROBLEM = 80;

  private static final int LAYOUT_RECYCLERITEMCOUPONTITLE = 81;

  private static final int LAYOUT_RECYCLERITEMDIVERSIONSTATUS = 82;

  private static final int LAYOUT_RECYCLERITEMDOWNLOADITEM = 83;

  private static final int LAYOUT_RECYCLERITEMFEEDBACKIMAGE = 84;

  private static final int LAYOUT_RECYCLERITEMGAME = 85;

  private static final int LAYOUT_RECYCLERITEMGAMECARD = 86;

  private static final int LAYOUT_RECYCLERITEMGAMEGROUPCARD = 87;

  private static final int LAYOUT_RECYCLERITEMGAMETAG = 88;

  private static final int LAYOUT_RECYCLERITEMHOMECLASSIFY = 89;

  private static final int LAYOUT_RECYCLERITEMHOMEGAME = 90;

  private static final int LAYOUT_RECYCLERITEMHOMEGAMECARD = 91;

  private static final int LAYOUT_RECYCLERITEMHOMEGAMEGROUP = 92;

  private static final int LAYOUT_RECYCLERITEMINACTIVECOUPON = 93;

  private static final int LAYOUT_RECYCLERITEMINACTIVECOUPONSELECT = 94;

  private static final int LAYOUT_RECYCLERITEMINNERBANNER = 95;

  private static final int LAYOUT_RECYCLERITEMMINEMESSAGE = 96;

  private static final int LAYOUT_RECYCLERITEMMYORDER = 97;

  private static final int LAYOUT_RECYCLERITEMRANKINGITEM = 98;

  private static final int LAYOUT_RECYCLERITEMSCREENSHOT = 99;

  /**
   * This is the last id of the second block. (100 - 1) / 50 = 1 keeps it in bindSecondGroup, and
   * the recycler_item_vip_package case closes that method's switch.
   */
  private static final int LAYOUT_RECYCLERITEMVIPPACKAGE = 100;

  /**
   * This is the only id in the third block. (101 - 1) / 50 = 2, so getDataBinder calls
   * bindThirdGroup for it. Ids 102 to 150 would also compute group 2, but no such constants exist
   * here.
   */
  private static final int LAYOUT_VIEWACCELERATIONINFO = 101;

  /**
   * The keys are R.layout resource ids and the values are the local ids declared above. The
   * initial capacity of 101 equals the number of put calls in the static block, so filling it
   * needs no growth. The table is static and public, so every mapper instance and every overload
   * reads the same contents.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(101);

  static {
    // Each put pairs a resource id with its local id. SparseIntArray.put replaces any earlier
    // value for the same key, so two layouts sharing a resource id would leave only the later
    // local id. The order of these calls does not affect lookups, only the key-to-value pairs do.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_accelerator, LAYOUT_ACTIVITYACCELERATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_management, LAYOUT_ACTIVITYACCOUNTMANAGEMENT);
    // The layout resource and its tag use the activity_apply_sollelin name, while the constant and
    // binding class use different wording. Matching relies only on the resource id here and on the
    // tag literal in bindFirstGroup, so renaming the layout means updating this entry, that
    // literal and the InnerLayoutIdLookup key together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_sollelin, LAYOUT_ACTIVITYAPPLYGAMEACCELERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_packet, LAYOUT_ACTIVITYCARDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_user_name, LAYOUT_ACTIVITYCHANGEUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog, LAYOUT_ACTIVITYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_manager, LAYOUT_ACTIVITYDOWNLOADMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_detail, LAYOUT_ACTIVITYGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_game, LAYOUT_ACTIVITYHOTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_register, LAYOUT_ACTIVITYLOGINREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_detail, LAYOUT_ACTIVITYMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_order, LAYOUT_ACTIVITYMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_result, LAYOUT_ACTIVITYORDERRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_center, LAYOUT_ACTIVITYPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview_image, LAYOUT_ACTIVITYPREVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_coupon, LAYOUT_ACTIVITYSELECTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_theme, LAYOUT_ACTIVITYTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_center, LAYOUT_ACTIVITYVIPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_video_exchange_vip, LAYOUT_ACTIVITYWATCHVIDEOEXCHANGEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_dialog_change_accelerate_mode, LAYOUT_BOTTOMDIALOGCHANGEACCELERATEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_acc_status_debug, LAYOUT_DIALOGACCSTATUSDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_head_icon, LAYOUT_DIALOGCHANGEHEADICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_change_server, LAYOUT_DIALOGCHANGESERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_cancel_pay, LAYOUT_DIALOGCONFIRMCANCELPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_apk, LAYOUT_DIALOGDOWNLOADAPK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download_confirm, LAYOUT_DIALOGDOWNLOADCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_free_acc_notice, LAYOUT_DIALOGFREEACCNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invite_friends, LAYOUT_DIALOGINVITEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading_pre_order, LAYOUT_DIALOGLOADINGPREORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lock_app, LAYOUT_DIALOGLOCKAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay, LAYOUT_DIALOGPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_policy, LAYOUT_DIALOGPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_push_message, LAYOUT_DIALOGPUSHMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_real_name_auth, LAYOUT_DIALOGREALNAMEAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upgrade, LAYOUT_DIALOGUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_use_change_code, LAYOUT_DIALOGUSECHANGECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_use_invite_code, LAYOUT_DIALOGUSEINVITECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_cost_helper, LAYOUT_DIALOGVIPCOSTHELPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_welcome, LAYOUT_DIALOGWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accelerate, LAYOUT_FRAGMENTACCELERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accelerating, LAYOUT_FRAGMENTACCELERATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ad_container, LAYOUT_FRAGMENTADCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_packet, LAYOUT_FRAGMENTCARDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choice, LAYOUT_FRAGMENTCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classify, LAYOUT_FRAGMENTCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_error_accelerate, LAYOUT_FRAGMENTERRORACCELERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forget_password, LAYOUT_FRAGMENTFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_grid, LAYOUT_FRAGMENTGAMEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_password, LAYOUT_FRAGMENTINPUTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_phone, LAYOUT_FRAGMENTINPUTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking_item, LAYOUT_FRAGMENTRANKINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_recommend, LAYOUT_FRAGMENTSEARCHRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sms_register, LAYOUT_FRAGMENTSMSREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_starting_accelerate, LAYOUT_FRAGMENTSTARTINGACCELERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_buy_vip, LAYOUT_LAYOUTBUYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_bar, LAYOUT_LAYOUTSEARCHBAR);
    // This is local id 72. It is the one layout whose case also appears in the View-array overload
    // of getDataBinder, so a change to its tag string must be applied in both overloads as well as
    // in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sms_login, LAYOUT_LAYOUTSMSLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_accelerable_game, LAYOUT_RECYCLERITEMACCELERABLEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_active_coupon, LAYOUT_RECYCLERITEMACTIVECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_active_coupon_select, LAYOUT_RECYCLERITEMACTIVECOUPONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_apply_accelerate_game, LAYOUT_RECYCLERITEMAPPLYACCELERATEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_banner, LAYOUT_RECYCLERITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_bottom, LAYOUT_RECYCLERITEMBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_classify, LAYOUT_RECYCLERITEMCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_common_problem, LAYOUT_RECYCLERITEMCOMMONPROBLEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_coupon_title, LAYOUT_RECYCLERITEMCOUPONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_diversion_status, LAYOUT_RECYCLERITEMDIVERSIONSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_download_item, LAYOUT_RECYCLERITEMDOWNLOADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_feedback_image, LAYOUT_RECYCLERITEMFEEDBACKIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_game, LAYOUT_RECYCLERITEMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_game_card, LAYOUT_RECYCLERITEMGAMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_game_group_card, LAYOUT_RECYCLERITEMGAMEGROUPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_game_tag, LAYOUT_RECYCLERITEMGAMETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_home_classify, LAYOUT_RECYCLERITEMHOMECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_home_game, LAYOUT_RECYCLERITEMHOMEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_home_game_card, LAYOUT_RECYCLERITEMHOMEGAMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_home_game_group, LAYOUT_RECYCLERITEMHOMEGAMEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_inactive_coupon, LAYOUT_RECYCLERITEMINACTIVECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_inactive_coupon_select, LAYOUT_RECYCLERITEMINACTIVECOUPONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_inner_banner, LAYOUT_RECYCLERITEMINNERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_mine_message, LAYOUT_RECYCLERITEMMINEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_my_order, LAYOUT_RECYCLERITEMMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_ranking_item, LAYOUT_RECYCLERITEMRANKINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_screenshot, LAYOUT_RECYCLERITEMSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_vip_package, LAYOUT_RECYCLERITEMVIPPACKAGE);
    // This is the final entry. Adding a layout takes four matching edits: a new LAYOUT_ constant,
    // a put here, a case in the bind method chosen by (id - 1) / 50, and a tag entry in
    // InnerLayoutIdLookup. Missing the put makes getDataBinder quietly return null for that
    // layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_acceleration_info, LAYOUT_VIEWACCELERATIONINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put into the table, such as a layout owned by a dependency
    // mapper, comes back as 0 here and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper. An unrelated view
      // without a tag therefore yields null instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // An absent tag raises a plain RuntimeException. A present but wrong tag raises
        // IllegalArgumentException inside the bind methods, so the two failures can be told apart
        // by exception type.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in groups of 50 ids each
      final int groupId = ((localizedLayoutId - 1)/50);
      // With ids limited to 1 through 101, groupId is always 0, 1 or 2, so one of these three
      // branches always runs for any id found in the table.
      if (groupId == 0) {
        return bindFirstGroup(component, view, localizedLayoutId, tag);
      } else if (groupId == 1) {
        return bindSecondGroup(component, view, localizedLayoutId, tag);
      } else if (groupId == 2) {
        return bindThirdGroup(component, view, localizedLayoutId, tag);
      }
    }
    // This is reached for ids missing from the table, for a groupId above 2, which would need an
    // id above 150, and for any id that its group's switch does not list.
    return null;
  }

  /**
   * Handles local ids 1 to 50. Being public, it can be called directly. Called that way, an id
   * outside this range falls to return null, and a null tag is not rejected up front. Instead, the
   * literal's equals returns false and IllegalArgumentException is thrown with "Received: null".
   */
  public final ViewDataBinding bindFirstGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Each case compares the tag to one fixed string and either constructs that layout's binding
    // or throws. No case falls through to the next one, because every block ends in a return or a
    // throw.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYABOUTUS: {
        // The string literal is the receiver of equals, so a tag of any type, even a non-String,
        // just compares false and leads to the throw below rather than a ClassCastException. The
        // "_0" suffix is the only tag variant accepted for each layout in this method.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // String concatenation renders the received tag with its toString, or as "null", so the
        // message shows exactly what the view carried next to the layout that was expected.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCELERATOR: {
        if ("layout/activity_accelerator_0".equals(tag)) {
          return new ActivityAcceleratorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_accelerator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTMANAGEMENT: {
        if ("layout/activity_account_management_0".equals(tag)) {
          return new ActivityAccountManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLYGAMEACCELERATE: {
        // The tag literal uses the same activity_apply_sollelin wording as the resource and the
        // InnerLayoutIdLookup key. All three must stay identical, or getLayoutId and this check
        // would disagree about the same view.
        if ("layout/activity_apply_sollelin_0".equals(tag)) {
          return new ActivityApplyGameAccelerateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_apply_sollelin is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARDPACKET: {
        if ("layout/activity_card_packet_0".equals(tag)) {
          return new ActivityCardPacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card_packet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEUSERNAME: {
        if ("layout/activity_change_user_name_0".equals(tag)) {
          return new ActivityChangeUserNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_user_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOG: {
        if ("layout/activity_dialog_0".equals(tag)) {
          return new ActivityDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWNLOADMANAGER: {
        if ("layout/activity_download_manager_0".equals(tag)) {
          return new ActivityDownloadManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_download_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEDETAIL: {
        if ("layout/activity_game_detail_0".equals(tag)) {
          return new ActivityGameDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOTGAME: {
        if ("layout/activity_hot_game_0".equals(tag)) {
          return new ActivityHotGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hot_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINREGISTER: {
        if ("layout/activity_login_register_0".equals(tag)) {
          return new ActivityLoginRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        // Local id 13. The group is (13 - 1) / 50 = 0. A view tagged "layout/activity_main_0" gets
        // ActivityMainBindingImpl, while a view tagged for another layout, such as
        // "layout/fragment_home_0", throws here instead of being rebound as fragment_home.
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGE: {
        if ("layout/activity_message_0".equals(tag)) {
          return new ActivityMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGEDETAIL: {
        if ("layout/activity_message_detail_0".equals(tag)) {
          return new ActivityMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYORDER: {
        if ("layout/activity_my_order_0".equals(tag)) {
          return new ActivityMyOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERRESULT: {
        if ("layout/activity_order_result_0".equals(tag)) {
          return new ActivityOrderResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALCENTER: {
        if ("layout/activity_personal_center_0".equals(tag)) {
          return new ActivityPersonalCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREVIEWIMAGE: {
        if ("layout/activity_preview_image_0".equals(tag)) {
          return new ActivityPreviewImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTCOUPON: {
        if ("layout/activity_select_coupon_0".equals(tag)) {
          return new ActivitySelectCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHEME: {
        if ("layout/activity_theme_0".equals(tag)) {
          return new ActivityThemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_theme is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPCENTER: {
        if ("layout/activity_vip_center_0".equals(tag)) {
          return new ActivityVipCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHVIDEOEXCHANGEVIP: {
        if ("layout/activity_watch_video_exchange_vip_0".equals(tag)) {
          return new ActivityWatchVideoExchangeVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watch_video_exchange_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMDIALOGCHANGEACCELERATEMODE: {
        // Local id 27. The tag prefix "layout/" is followed by the full resource name, including
        // its bottom_dialog_ part. A tag missing any part of that name fails the equals check.
        if ("layout/bottom_dialog_change_accelerate_mode_0".equals(tag)) {
          return new BottomDialogChangeAccelerateModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_dialog_change_accelerate_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGACCSTATUSDEBUG: {
        if ("layout/dialog_acc_status_debug_0".equals(tag)) {
          return new DialogAccStatusDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_acc_status_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHANGEHEADICON: {
        if ("layout/dialog_change_head_icon_0".equals(tag)) {
          return new DialogChangeHeadIconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_head_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHANGESERVER: {
        if ("layout/dialog_change_server_0".equals(tag)) {
          return new DialogChangeServerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_change_server is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONFIRM: {
        if ("layout/dialog_confirm_0".equals(tag)) {
          return new DialogConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONFIRMCANCELPAY: {
        if ("layout/dialog_confirm_cancel_pay_0".equals(tag)) {
          return new DialogConfirmCancelPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_cancel_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOWNLOADAPK: {
        if ("layout/dialog_download_apk_0".equals(tag)) {
          return new DialogDownloadApkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_apk is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOWNLOADCONFIRM: {
        if ("layout/dialog_download_confirm_0".equals(tag)) {
          return new DialogDownloadConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFREEACCNOTICE: {
        if ("layout/dialog_free_acc_notice_0".equals(tag)) {
          return new DialogFreeAccNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_free_acc_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVITEFRIENDS: {
        if ("layout/dialog_invite_friends_0".equals(tag)) {
          return new DialogInviteFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOADING: {
        if ("layout/dialog_loading_0".equals(tag)) {
          return new DialogLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOADINGPREORDER: {
        if ("layout/dialog_loading_pre_order_0".equals(tag)) {
          return new DialogLoadingPreOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading_pre_order is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOCKAPP: {
        if ("layout/dialog_lock_app_0".equals(tag)) {
          return new DialogLockAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lock_app is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPAY: {
        if ("layout/dialog_pay_0".equals(tag)) {
          return new DialogPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIVACYPOLICY: {
        if ("layout/dialog_privacy_policy_0".equals(tag)) {
          return new DialogPrivacyPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPUSHMESSAGE: {
        if ("layout/dialog_push_message_0".equals(tag)) {
          return new DialogPushMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_push_message is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREALNAMEAUTH: {
        if ("layout/dialog_real_name_auth_0".equals(tag)) {
          return new DialogRealNameAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_real_name_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHARE: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new DialogShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPGRADE: {
        if ("layout/dialog_upgrade_0".equals(tag)) {
          return new DialogUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSECHANGECODE: {
        if ("layout/dialog_use_change_code_0".equals(tag)) {
          return new DialogUseChangeCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_use_change_code is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSEINVITECODE: {
        if ("layout/dialog_use_invite_code_0".equals(tag)) {
          return new DialogUseInviteCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_use_invite_code is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPCOSTHELPER: {
        if ("layout/dialog_vip_cost_helper_0".equals(tag)) {
          return new DialogVipCostHelperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_cost_helper is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWELCOME: {
        if ("layout/dialog_welcome_0".equals(tag)) {
          return new DialogWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_welcome is invalid. Received: " + tag);
      }
      // Local id 50 is the last case of this method. Its neighbour fragment_accelerating, id 51,
      // is handled by bindSecondGroup, so the two adjacent layouts take different dispatch paths.
      case  LAYOUT_FRAGMENTACCELERATE: {
        if ("layout/fragment_accelerate_0".equals(tag)) {
          return new FragmentAccelerateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_accelerate is invalid. Received: " + tag);
      }
    }
    // This is reached only for an id this switch does not list, for instance id 73 passed straight
    // to this method rather than through getDataBinder.
    return null;
  }

  /**
   * Handles local ids 51 to 100. It uses the same tag rules as bindFirstGroup: an exact string
   * match builds the binding, and any other tag, including null when called directly, throws
   * IllegalArgumentException naming the layout.
   */
  public final ViewDataBinding bindSecondGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51. Through getDataBinder, the group is (51 - 1) / 50 = 1, so this is the first
      // case reached in this method.
      case  LAYOUT_FRAGMENTACCELERATING: {
        if ("layout/fragment_accelerating_0".equals(tag)) {
          return new FragmentAcceleratingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_accelerating is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADCONTAINER: {
        if ("layout/fragment_ad_container_0".equals(tag)) {
          return new FragmentAdContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ad_container is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDPACKET: {
        if ("layout/fragment_card_packet_0".equals(tag)) {
          return new FragmentCardPacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_packet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHOICE: {
        if ("layout/fragment_choice_0".equals(tag)) {
          return new FragmentChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLASSIFY: {
        if ("layout/fragment_classify_0".equals(tag)) {
          return new FragmentClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTERRORACCELERATE: {
        if ("layout/fragment_error_accelerate_0".equals(tag)) {
          return new FragmentErrorAccelerateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_error_accelerate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGETPASSWORD: {
        if ("layout/fragment_forget_password_0".equals(tag)) {
          return new FragmentForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAMEGRID: {
        if ("layout/fragment_game_grid_0".equals(tag)) {
          return new FragmentGameGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINPUTPASSWORD: {
        if ("layout/fragment_input_password_0".equals(tag)) {
          return new FragmentInputPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_input_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINPUTPHONE: {
        if ("layout/fragment_input_phone_0".equals(tag)) {
          return new FragmentInputPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_input_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANKING: {
        if ("layout/fragment_ranking_0".equals(tag)) {
          return new FragmentRankingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRANKINGITEM: {
        if ("layout/fragment_ranking_item_0".equals(tag)) {
          return new FragmentRankingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ranking_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHRECOMMEND: {
        if ("layout/fragment_search_recommend_0".equals(tag)) {
          return new FragmentSearchRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHRESULT: {
        if ("layout/fragment_search_result_0".equals(tag)) {
          return new FragmentSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMSREGISTER: {
        if ("layout/fragment_sms_register_0".equals(tag)) {
          return new FragmentSmsRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sms_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTARTINGACCELERATE: {
        if ("layout/fragment_starting_accelerate_0".equals(tag)) {
          return new FragmentStartingAccelerateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_starting_accelerate is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBUYVIP: {
        if ("layout/layout_buy_vip_0".equals(tag)) {
          return new LayoutBuyVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_buy_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHBAR: {
        if ("layout/layout_search_bar_0".equals(tag)) {
          return new LayoutSearchBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_bar is invalid. Received: " + tag);
      }
      // Local id 72. Unlike every other case, this layout's binding is constructed from a View
      // array. The single root is therefore wrapped in a new one-element array, which gives the
      // same constructor call shape the array overload of getDataBinder uses.
      case  LAYOUT_LAYOUTSMSLOGIN: {
        if ("layout/layout_sms_login_0".equals(tag)) {
          // The array built here holds exactly the passed view, so the binding sees one root at
          // index 0, just as it would from the array overload called with a single view.
          return new LayoutSmsLoginBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_sms_login is invalid. Received: " + tag);
      }
      // Local id 73. The group is (73 - 1) / 50 = 1. This is the first recycler_item_ layout, and
      // all recycler items from here through id 100 are handled in this method.
      case  LAYOUT_RECYCLERITEMACCELERABLEGAME: {
        if ("layout/recycler_item_accelerable_game_0".equals(tag)) {
          return new RecyclerItemAccelerableGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_accelerable_game is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMACTIVECOUPON: {
        if ("layout/recycler_item_active_coupon_0".equals(tag)) {
          return new RecyclerItemActiveCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_active_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMACTIVECOUPONSELECT: {
        if ("layout/recycler_item_active_coupon_select_0".equals(tag)) {
          return new RecyclerItemActiveCouponSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_active_coupon_select is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMAPPLYACCELERATEGAME: {
        if ("layout/recycler_item_apply_accelerate_game_0".equals(tag)) {
          return new RecyclerItemApplyAccelerateGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_apply_accelerate_game is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMBANNER: {
        if ("layout/recycler_item_banner_0".equals(tag)) {
          return new RecyclerItemBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMBOTTOM: {
        if ("layout/recycler_item_bottom_0".equals(tag)) {
          return new RecyclerItemBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMCLASSIFY: {
        if ("layout/recycler_item_classify_0".equals(tag)) {
          return new RecyclerItemClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMCOMMONPROBLEM: {
        if ("layout/recycler_item_common_problem_0".equals(tag)) {
          return new RecyclerItemCommonProblemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_common_problem is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMCOUPONTITLE: {
        if ("layout/recycler_item_coupon_title_0".equals(tag)) {
          return new RecyclerItemCouponTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_coupon_title is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMDIVERSIONSTATUS: {
        if ("layout/recycler_item_diversion_status_0".equals(tag)) {
          return new RecyclerItemDiversionStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_diversion_status is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMDOWNLOADITEM: {
        if ("layout/recycler_item_download_item_0".equals(tag)) {
          return new RecyclerItemDownloadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_download_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMFEEDBACKIMAGE: {
        if ("layout/recycler_item_feedback_image_0".equals(tag)) {
          return new RecyclerItemFeedbackImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_feedback_image is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMGAME: {
        if ("layout/recycler_item_game_0".equals(tag)) {
          return new RecyclerItemGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_game is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMGAMECARD: {
        if ("layout/recycler_item_game_card_0".equals(tag)) {
          return new RecyclerItemGameCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_game_card is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMGAMEGROUPCARD: {
        if ("layout/recycler_item_game_group_card_0".equals(tag)) {
          return new RecyclerItemGameGroupCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_game_group_card is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMGAMETAG: {
        if ("layout/recycler_item_game_tag_0".equals(tag)) {
          return new RecyclerItemGameTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_game_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMHOMECLASSIFY: {
        if ("layout/recycler_item_home_classify_0".equals(tag)) {
          return new RecyclerItemHomeClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_home_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMHOMEGAME: {
        if ("layout/recycler_item_home_game_0".equals(tag)) {
          return new RecyclerItemHomeGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_home_game is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMHOMEGAMECARD: {
        if ("layout/recycler_item_home_game_card_0".equals(tag)) {
          return new RecyclerItemHomeGameCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_home_game_card is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMHOMEGAMEGROUP: {
        if ("layout/recycler_item_home_game_group_0".equals(tag)) {
          return new RecyclerItemHomeGameGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_home_game_group is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMINACTIVECOUPON: {
        if ("layout/recycler_item_inactive_coupon_0".equals(tag)) {
          return new RecyclerItemInactiveCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_inactive_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMINACTIVECOUPONSELECT: {
        if ("layout/recycler_item_inactive_coupon_select_0".equals(tag)) {
          return new RecyclerItemInactiveCouponSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_inactive_coupon_select is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMINNERBANNER: {
        if ("layout/recycler_item_inner_banner_0".equals(tag)) {
          return new RecyclerItemInnerBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_inner_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMMINEMESSAGE: {
        if ("layout/recycler_item_mine_message_0".equals(tag)) {
          return new RecyclerItemMineMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_mine_message is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMMYORDER: {
        if ("layout/recycler_item_my_order_0".equals(tag)) {
          return new RecyclerItemMyOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_my_order is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMRANKINGITEM: {
        if ("layout/recycler_item_ranking_item_0".equals(tag)) {
          return new RecyclerItemRankingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_ranking_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMSCREENSHOT: {
        if ("layout/recycler_item_screenshot_0".equals(tag)) {
          return new RecyclerItemScreenshotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_screenshot is invalid. Received: " + tag);
      }
      // Local id 100. The group is (100 - 1) / 50 = 1, which makes this the last case of
      // bindSecondGroup. The next id, 101, moves to bindThirdGroup.
      case  LAYOUT_RECYCLERITEMVIPPACKAGE: {
        if ("layout/recycler_item_vip_package_0".equals(tag)) {
          return new RecyclerItemVipPackageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_vip_package is invalid. Received: " + tag);
      }
    }
    // This is reached only for ids this switch does not list, such as an id from the first block
    // passed in directly.
    return null;
  }

  /**
   * Holds the single remaining layout, id 101. Any other id passed here, including ids 102 to 150
   * that getDataBinder would route to group 2, reaches the final return null.
   */
  public final ViewDataBinding bindThirdGroup(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 101. The group is (101 - 1) / 50 = 2. The same exact-match rule applies: only
      // "layout/view_acceleration_info_0" builds the binding.
      case  LAYOUT_VIEWACCELERATIONINFO: {
        if ("layout/view_acceleration_info_0".equals(tag)) {
          return new ViewAccelerationInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_acceleration_info is invalid. Received: " + tag);
      }
    }
    // This is reached for any id other than 101.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same static table as the single-view overload, so a layout unknown there is
    // unknown here, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked. Tags on views[1] and later are not examined
      // by this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This check comes before the switch. A known layout such as activity_main, local id 13,
        // whose first view has no tag, therefore throws here, while the same call with a tagged
        // first view returns null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTSMSLOGIN: {
          if ("layout/layout_sms_login_0".equals(tag)) {
            // The caller's array is passed on as-is, with its length and order, so the binding
            // receives every root view supplied, not just the first.
            return new LayoutSmsLoginBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for layout_sms_login is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The result is kept as an Integer so a missing key stays null and can be tested. Unboxing it
    // directly would throw NullPointerException for any unknown tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity is 2 because exactly two mappers are added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper comes first and the common utils mapper second. The list keeps that
    // order for whoever iterates it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melmeto.acc.common.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * The class is abstract and has only a static table, so it exists just to hold that table and
   * cannot be instantiated.
   */
  public abstract static class InnerBrLookup {
    /**
     * There are 12 entries with contiguous keys 0 to 11. Key 0 is "_all", and the remaining names
     * follow alphabetical order. Capacity 12 matches the number of puts.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Key 0 is the "_all" name. The other keys map to the binding variable names used by this
      // module's layouts.
      sKeys.put(0, "_all");
      sKeys.put(1, "activityViewModel");
      sKeys.put(2, "disableLogin");
      sKeys.put(3, "errMsgState");
      sKeys.put(4, "loginFunctionState");
      sKeys.put(5, "passwordState");
      sKeys.put(6, "phoneNumber");
      sKeys.put(7, "searchContent");
      sKeys.put(8, "searchHint");
      sKeys.put(9, "smsState");
      sKeys.put(10, "view");
      // This is the highest key. Any id above 11 has no entry here.
      sKeys.put(11, "viewModel");
    }
  }

  /**
   * The class is abstract and has only a static table. It serves getLayoutId, turning tag strings
   * back into R.layout ids.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * There are 101 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. Each key is character
     * for character the tag literal that the matching bind case accepts, so a tag that passes
     * getLayoutId also passes the bind check for the same layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(101);

    static {
      // The keys use the same "layout/<name>_0" form the bind methods compare against. Only the
      // "_0" variant is listed, so a tag with any other suffix yields 0 from getLayoutId.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_accelerator_0", R.layout.activity_accelerator);
      sKeys.put("layout/activity_account_management_0", R.layout.activity_account_management);
      // The key and value use the activity_apply_sollelin name, matching the tag literal in
      // bindFirstGroup and the put in the first static block. All three must change together if
      // the layout is renamed.
      sKeys.put("layout/activity_apply_sollelin_0", R.layout.activity_apply_sollelin);
      sKeys.put("layout/activity_card_packet_0", R.layout.activity_card_packet);
      sKeys.put("layout/activity_change_user_name_0", R.layout.activity_change_user_name);
      sKeys.put("layout/activity_dialog_0", R.layout.activity_dialog);
      sKeys.put("layout/activity_download_manager_0", R.layout.activity_download_manager);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_game_detail_0", R.layout.activity_game_detail);
      sKeys.put("layout/activity_hot_game_0", R.layout.activity_hot_game);
      sKeys.put("layout/activity_login_register_0", R.layout.activity_login_register);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_message_detail_0", R.layout.activity_message_detail);
      sKeys.put("layout/activity_my_order_0", R.layout.activity_my_order);
      sKeys.put("layout/activity_order_result_0", R.layout.activity_order_result);
      sKeys.put("layout/activity_personal_center_0", R.layout.activity_personal_center);
      sKeys.put("layout/activity_preview_image_0", R.layout.activity_preview_image);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_select_coupon_0", R.layout.activity_select_coupon);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_theme_0", R.layout.activity_theme);
      sKeys.put("layout/activity_vip_center_0", R.layout.activity_vip_center);
      sKeys.put("layout/activity_watch_video_exchange_vip_0", R.layout.activity_watch_video_exchange_vip);
      sKeys.put("layout/bottom_dialog_change_accelerate_mode_0", R.layout.bottom_dialog_change_accelerate_mode);
      sKeys.put("layout/dialog_acc_status_debug_0", R.layout.dialog_acc_status_debug);
      sKeys.put("layout/dialog_change_head_icon_0", R.layout.dialog_change_head_icon);
      sKeys.put("layout/dialog_change_server_0", R.layout.dialog_change_server);
      sKeys.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
      sKeys.put("layout/dialog_confirm_cancel_pay_0", R.layout.dialog_confirm_cancel_pay);
      sKeys.put("layout/dialog_download_apk_0", R.layout.dialog_download_apk);
      sKeys.put("layout/dialog_download_confirm_0", R.layout.dialog_download_confirm);
      sKeys.put("layout/dialog_free_acc_notice_0", R.layout.dialog_free_acc_notice);
      sKeys.put("layout/dialog_invite_friends_0", R.layout.dialog_invite_friends);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_loading_pre_order_0", R.layout.dialog_loading_pre_order);
      sKeys.put("layout/dialog_lock_app_0", R.layout.dialog_lock_app);
      sKeys.put("layout/dialog_pay_0", R.layout.dialog_pay);
      sKeys.put("layout/dialog_privacy_policy_0", R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_push_message_0", R.layout.dialog_push_message);
      sKeys.put("layout/dialog_real_name_auth_0", R.layout.dialog_real_name_auth);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/dialog_upgrade_0", R.layout.dialog_upgrade);
      sKeys.put("layout/dialog_use_change_code_0", R.layout.dialog_use_change_code);
      sKeys.put("layout/dialog_use_invite_code_0", R.layout.dialog_use_invite_code);
      sKeys.put("layout/dialog_vip_cost_helper_0", R.layout.dialog_vip_cost_helper);
      sKeys.put("layout/dialog_welcome_0", R.layout.dialog_welcome);
      sKeys.put("layout/fragment_accelerate_0", R.layout.fragment_accelerate);
      sKeys.put("layout/fragment_accelerating_0", R.layout.fragment_accelerating);
      sKeys.put("layout/fragment_ad_container_0", R.layout.fragment_ad_container);
      sKeys.put("layout/fragment_card_packet_0", R.layout.fragment_card_packet);
      sKeys.put("layout/fragment_choice_0", R.layout.fragment_choice);
      sKeys.put("layout/fragment_classify_0", R.layout.fragment_classify);
      sKeys.put("layout/fragment_error_accelerate_0", R.layout.fragment_error_accelerate);
      sKeys.put("layout/fragment_forget_password_0", R.layout.fragment_forget_password);
      sKeys.put("layout/fragment_game_grid_0", R.layout.fragment_game_grid);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_input_password_0", R.layout.fragment_input_password);
      sKeys.put("layout/fragment_input_phone_0", R.layout.fragment_input_phone);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_ranking_0", R.layout.fragment_ranking);
      sKeys.put("layout/fragment_ranking_item_0", R.layout.fragment_ranking_item);
      sKeys.put("layout/fragment_search_recommend_0", R.layout.fragment_search_recommend);
      sKeys.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
      sKeys.put("layout/fragment_sms_register_0", R.layout.fragment_sms_register);
      sKeys.put("layout/fragment_starting_accelerate_0", R.layout.fragment_starting_accelerate);
      sKeys.put("layout/layout_buy_vip_0", R.layout.layout_buy_vip);
      sKeys.put("layout/layout_search_bar_0", R.layout.layout_search_bar);
      // The entry for layout_sms_login serves both getDataBinder overloads. Its key must equal the
      // literal checked in bindSecondGroup and in the array overload.
      sKeys.put("layout/layout_sms_login_0", R.layout.layout_sms_login);
      sKeys.put("layout/recycler_item_accelerable_game_0", R.layout.recycler_item_accelerable_game);
      sKeys.put("layout/recycler_item_active_coupon_0", R.layout.recycler_item_active_coupon);
      sKeys.put("layout/recycler_item_active_coupon_select_0", R.layout.recycler_item_active_coupon_select);
      sKeys.put("layout/recycler_item_apply_accelerate_game_0", R.layout.recycler_item_apply_accelerate_game);
      sKeys.put("layout/recycler_item_banner_0", R.layout.recycler_item_banner);
      sKeys.put("layout/recycler_item_bottom_0", R.layout.recycler_item_bottom);
      sKeys.put("layout/recycler_item_classify_0", R.layout.recycler_item_classify);
      sKeys.put("layout/recycler_item_common_problem_0", R.layout.recycler_item_common_problem);
      sKeys.put("layout/recycler_item_coupon_title_0", R.layout.recycler_item_coupon_title);
      sKeys.put("layout/recycler_item_diversion_status_0", R.layout.recycler_item_diversion_status);
      sKeys.put("layout/recycler_item_download_item_0", R.layout.recycler_item_download_item);
      sKeys.put("layout/recycler_item_feedback_image_0", R.layout.recycler_item_feedback_image);
      sKeys.put("layout/recycler_item_game_0", R.layout.recycler_item_game);
      sKeys.put("layout/recycler_item_game_card_0", R.layout.recycler_item_game_card);
      sKeys.put("layout/recycler_item_game_group_card_0", R.layout.recycler_item_game_group_card);
      sKeys.put("layout/recycler_item_game_tag_0", R.layout.recycler_item_game_tag);
      sKeys.put("layout/recycler_item_home_classify_0", R.layout.recycler_item_home_classify);
      sKeys.put("layout/recycler_item_home_game_0", R.layout.recycler_item_home_game);
      sKeys.put("layout/recycler_item_home_game_card_0", R.layout.recycler_item_home_game_card);
      sKeys.put("layout/recycler_item_home_game_group_0", R.layout.recycler_item_home_game_group);
      sKeys.put("layout/recycler_item_inactive_coupon_0", R.layout.recycler_item_inactive_coupon);
      sKeys.put("layout/recycler_item_inactive_coupon_select_0", R.layout.recycler_item_inactive_coupon_select);
      sKeys.put("layout/recycler_item_inner_banner_0", R.layout.recycler_item_inner_banner);
      sKeys.put("layout/recycler_item_mine_message_0", R.layout.recycler_item_mine_message);
      sKeys.put("layout/recycler_item_my_order_0", R.layout.recycler_item_my_order);
      sKeys.put("layout/recycler_item_ranking_item_0", R.layout.recycler_item_ranking_item);
      sKeys.put("layout/recycler_item_screenshot_0", R.layout.recycler_item_screenshot);
      sKeys.put("layout/recycler_item_vip_package_0", R.layout.recycler_item_vip_package);
      // This is the last entry and pairs with local id 101. When a layout is added, its tag goes
      // here, so getLayoutId can return its resource id.
      sKeys.put("layout/view_acceleration_info_0", R.layout.view_acceleration_info);
    }
  }
}
