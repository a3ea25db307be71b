/*
 * Keeps final references to the ten views of dialog_confirm_cancel_pay and builds them by
 * inflating that layout through the data binding library. A concrete subclass finds the views and
 * hands them to the constructor, which stores each one once. inflate just supplies the layout id
 * and casts what the library returns.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;

/**
 * Views of dialog_confirm_cancel_pay, the dialog shown when a payment is left unfinished.
 */
public abstract class DialogConfirmCancelPayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as a TextView, so it shows text rather than an image.
   */
  @NonNull
  public final TextView ivContinuePay;

  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * The two countdown TextViews and their two Shadow counterparts are four separate views. Text
   * set on one is not copied to the others, so each must be set for all four to show the same
   * value.
   */
  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCountDownRight;

  @NonNull
  public final TextView tvCountDownRightShadow;

  @NonNull
  public final TextView tvCountDownShadow;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View viewContinueBaseLine;

  public DialogConfirmCancelPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView ivContinuePay,
      LinearLayout layoutRoot,
      TextView tvCountDown,
      TextView tvCountDownRight,
      TextView tvCountDownRightShadow,
      TextView tvCountDownShadow,
      TextView tvLeave,
      TextView tvMessage,
      View viewContinueBaseLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivContinuePay = ivContinuePay;
    this.layoutRoot = layoutRoot;
    this.tvCountDown = tvCountDown;
    this.tvCountDownRight = tvCountDownRight;
    this.tvCountDownRightShadow = tvCountDownRightShadow;
    this.tvCountDownShadow = tvCountDownShadow;
    this.tvLeave = tvLeave;
    this.tvMessage = tvMessage;
    this.viewContinueBaseLine = viewContinueBaseLine;
  }

  /**
   * Passing attachToRoot true adds the inflated tree to root. Passing false with a non-null root
   * uses root only for layout parameters.
   */
  @NonNull
  public static DialogConfirmCancelPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return (DialogConfirmCancelPayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_confirm_cancel_pay, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
