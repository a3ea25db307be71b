/*
 * Binds the views of the fragment_mine layout into one object whose public final fields give typed
 * access to each view, including the child binding for the included buy-VIP block. Callers get an
 * instance through the static inflate methods, which pass the layout resource to the data binding
 * library. The library builds the concrete subclass and hands the located views to the
 * constructor, which fills every field once; none is reassigned afterwards.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.component.custom.SettingItem;

/**
 * Abstract so that inflateInternal can return the concrete subclass that knows where each view
 * sits; callers hold references of this type.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final SettingItem itemAboutUs;

  @NonNull
  public final TextView itemCard;

  @NonNull
  public final SettingItem itemHelp;

  @NonNull
  public final TextView itemJoinGroup;

  @NonNull
  public final TextView itemMineMessage;

  @NonNull
  public final SettingItem itemSetting;

  @NonNull
  public final SettingItem itemShareInviteCode;

  @NonNull
  public final SettingItem itemTestAux;

  @NonNull
  public final TextView itemUseChangeCode;

  @NonNull
  public final SettingItem itemUseInviteCode;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llVipLine;

  @NonNull
  public final View messageRedDot;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipEndTime;

  @NonNull
  public final TextView tvWatchVideo;

  /**
   * Not a view but the child binding of the included layout, so its own fields reach the views
   * inside that block.
   */
  @NonNull
  public final LayoutBuyVipBinding viewBuyVip;

  @NonNull
  public final LinearLayout viewUser;

  /**
   * Each parameter is assigned to the field of the same name, so the subclass must pass views in
   * exactly this order; several share a type (SettingItem, TextView), and a swapped pair would
   * compile but bind the wrong view. _localFieldCount tells the base class how many observed local
   * fields it tracks.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingItem itemAboutUs, TextView itemCard, SettingItem itemHelp, TextView itemJoinGroup,
      TextView itemMineMessage, SettingItem itemSetting, SettingItem itemShareInviteCode,
      SettingItem itemTestAux, TextView itemUseChangeCode, SettingItem itemUseInviteCode,
      ShapeableImageView ivAvatar, ImageView ivVip, LinearLayout llVipLine, View messageRedDot,
      ScrollView scrollView, TextView tvUserName, TextView tvVipEndTime, TextView tvWatchVideo,
      LayoutBuyVipBinding viewBuyVip, LinearLayout viewUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAboutUs = itemAboutUs;
    this.itemCard = itemCard;
    this.itemHelp = itemHelp;
    this.itemJoinGroup = itemJoinGroup;
    this.itemMineMessage = itemMineMessage;
    this.itemSetting = itemSetting;
    this.itemShareInviteCode = itemShareInviteCode;
    this.itemTestAux = itemTestAux;
    this.itemUseChangeCode = itemUseChangeCode;
    this.itemUseInviteCode = itemUseInviteCode;
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.llVipLine = llVipLine;
    this.messageRedDot = messageRedDot;
    this.scrollView = scrollView;
    this.tvUserName = tvUserName;
    this.tvVipEndTime = tvVipEndTime;
    this.tvWatchVideo = tvWatchVideo;
    this.viewBuyVip = viewBuyVip;
    this.viewUser = viewUser;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and receives the inflated tree only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }
}
