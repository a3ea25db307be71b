/*
 * Holds final references to the views of dialog_confirm and creates them by inflating that layout
 * through the data binding library. A concrete subclass passes the located views to the
 * constructor, which stores each one once. inflate only supplies the layout id and casts the
 * library's result to this type.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;

/**
 * Views of dialog_confirm: title, scrolling message, the "don't ask again" box and the two buttons.
 */
public abstract class DialogConfirmBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox radioButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDividerVertical;

  @NonNull
  public final View viewHorizontalDivider;

  public DialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox radioButton,
      ScrollView scrollView,
      TextView tvCancel,
      TextView tvConfirm,
      TextView tvMessage,
      TextView tvTitle,
      View viewDividerVertical,
      View viewHorizontalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.scrollView = scrollView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.viewDividerVertical = viewDividerVertical;
    this.viewHorizontalDivider = viewHorizontalDivider;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With a non-null root and
   * attachToRoot false, root only supplies layout parameters and the tree stays detached.
   */
  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return (DialogConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_confirm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
