/*
 * Keeps final references to the six views of dialog_free_acc_notice and inflates that layout
 * through the data binding library. A concrete subclass passes the located views into the
 * constructor, and inflate casts the library's result to this type.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;

/**
 * Views of dialog_free_acc_notice, the notice about free acceleration.
 */
public abstract class DialogFreeAccNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMessage;

  /**
   * Both the negative and the positive action are TextViews, so any click handling is attached to
   * them directly.
   */
  @NonNull
  public final TextView tvNegativeButton;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPositiveButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view arguments follow field order after the three base-class values. Swapping two TextView
   * parameters would still compile but would store the wrong view in each field.
   */
  public DialogFreeAccNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvMessage,
      TextView tvNegativeButton,
      TextView tvNotice,
      TextView tvPositiveButton,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
    this.tvNegativeButton = tvNegativeButton;
    this.tvNotice = tvNotice;
    this.tvPositiveButton = tvPositiveButton;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogFreeAccNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return (DialogFreeAccNoticeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_free_acc_notice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
