/*
 * Exposes the 27 named views of the VIP purchase layout as final, non-null fields, each set once
 * in the constructor. It declares no variables or bindable fields, so nothing here moves data into
 * the views. The one-argument inflate passes a null parent and false, so the tree comes back
 * detached and the root's layout_ attributes are not applied. The three-argument form inflates
 * R.layout.activity_vip_center with the default DataBindingComponent, which is null when none is
 * set.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.imageview.ShapeableImageView;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.component.custom.ActionBar;

/**
 * Views of activity_vip_center: the user line, VIP packages, coupons, pay methods, agreement and pay button.
 */
public abstract class ActivityVipCenterBinding extends ViewDataBinding {
  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final CheckBox cbAgreeVipContract;

  /**
   * A ConstraintLayout Barrier is never drawn; it sits at the far edge of the views it references
   * so other views can be constrained to it.
   */
  @NonNull
  public final Barrier headiconEnd;

  @NonNull
  public final ImageView ivBadge;

  /**
   * ShapeableImageView clips its image to the shape given by its shape appearance.
   */
  @NonNull
  public final ShapeableImageView ivHeadIcon;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llCouponResult;

  @NonNull
  public final LinearLayout llPolicy;

  @NonNull
  public final RadioButton rbPayAlipay;

  @NonNull
  public final RadioButton rbPayAlipayPreOrder;

  @NonNull
  public final RadioButton rbPayWechat;

  /**
   * A RadioGroup keeps at most one of its child RadioButtons checked; which of the three pay
   * buttons are its children is set in the layout.
   */
  @NonNull
  public final RadioGroup rgPayMethod;

  /**
   * Shows no items until an adapter is attached.
   */
  @NonNull
  public final RecyclerView rvVipPackage;

  @NonNull
  public final TextView tvAvailableCouponMessage;

  @NonNull
  public final TextView tvCouponResult;

  @NonNull
  public final TextView tvMonthCostNotify;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPreOrderContract;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipContract;

  @NonNull
  public final TextView tvVipOutOfDate;

  @NonNull
  public final TextView tvVipPolicy;

  @NonNull
  public final TextView tvVipRight;

  @NonNull
  public final ConstraintLayout userLine;

  /**
   * A second Barrier, again only an anchor for constraints and not drawn.
   */
  @NonNull
  public final Barrier usernameEnd;

  /**
   * Parameters are positional and come in same-typed runs, such as twelve TextViews in a row and
   * three LinearLayouts, so swapping two of one type still compiles but wires each field to the
   * other's view; their order follows the alphabetical field order.
   */
  public ActivityVipCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBar actionBar,
      CheckBox cbAgreeVipContract,
      Barrier headiconEnd,
      ImageView ivBadge,
      ShapeableImageView ivHeadIcon,
      LinearLayout llCoupon,
      LinearLayout llCouponResult,
      LinearLayout llPolicy,
      RadioButton rbPayAlipay,
      RadioButton rbPayAlipayPreOrder,
      RadioButton rbPayWechat,
      RadioGroup rgPayMethod,
      RecyclerView rvVipPackage,
      TextView tvAvailableCouponMessage,
      TextView tvCouponResult,
      TextView tvMonthCostNotify,
      TextView tvMyOrder,
      TextView tvPay,
      TextView tvPreOrderContract,
      TextView tvTotal,
      TextView tvUsername,
      TextView tvVipContract,
      TextView tvVipOutOfDate,
      TextView tvVipPolicy,
      TextView tvVipRight,
      ConstraintLayout userLine,
      Barrier usernameEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.cbAgreeVipContract = cbAgreeVipContract;
    this.headiconEnd = headiconEnd;
    this.ivBadge = ivBadge;
    this.ivHeadIcon = ivHeadIcon;
    this.llCoupon = llCoupon;
    this.llCouponResult = llCouponResult;
    this.llPolicy = llPolicy;
    this.rbPayAlipay = rbPayAlipay;
    this.rbPayAlipayPreOrder = rbPayAlipayPreOrder;
    this.rbPayWechat = rbPayWechat;
    this.rgPayMethod = rgPayMethod;
    this.rvVipPackage = rvVipPackage;
    this.tvAvailableCouponMessage = tvAvailableCouponMessage;
    this.tvCouponResult = tvCouponResult;
    this.tvMonthCostNotify = tvMonthCostNotify;
    this.tvMyOrder = tvMyOrder;
    this.tvPay = tvPay;
    this.tvPreOrderContract = tvPreOrderContract;
    this.tvTotal = tvTotal;
    this.tvUsername = tvUsername;
    this.tvVipContract = tvVipContract;
    this.tvVipOutOfDate = tvVipOutOfDate;
    this.tvVipPolicy = tvVipPolicy;
    this.tvVipRight = tvVipRight;
    this.userLine = userLine;
    this.usernameEnd = usernameEnd;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return (ActivityVipCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_vip_center, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
