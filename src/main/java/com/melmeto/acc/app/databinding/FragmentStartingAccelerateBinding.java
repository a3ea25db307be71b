/*
 * Base binding for a data-binding layout that names twelve views and declares no variables. The
 * subclass finds each view while mapping the inflated layout and passes it into the constructor,
 * which stores it in a public final field. Callers then reach the title bar, images and texts
 * directly through those fields. inflate goes through ViewDataBinding.inflateInternal with the
 * default component and casts the result to this type.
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
import com.melmeto.acc.app.ui.component.custom.ActionBar;

/**
 * Views of the screen shown while an acceleration starts or has failed.
 */
public abstract class FragmentStartingAccelerateBinding extends ViewDataBinding {
  @NonNull
  public final ActionBar titleBar;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as plain View, so callers must cast it to use any API of the widget the layout places
   * there.
   */
  @NonNull
  public final View lottie;

  @NonNull
  public final ImageView ivAccError;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvAcceleratingMessage;

  @NonNull
  public final TextView tvAccelerateError;

  @NonNull
  public final TextView tvErrTitle;

  @NonNull
  public final TextView tvErrMessage;

  @NonNull
  public final TextView tvRestart;

  @NonNull
  public final TextView tvContactCustomer;

  @NonNull
  public final TextView tvVersionMessage;

  /**
   * The argument order must match the slots the subclass reads from its bindings array: titleBar
   * is slot 1, then ivLogo 2, on through tvVersionMessage 12.
   */
  public FragmentStartingAccelerateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBar titleBar,
      ImageView ivLogo,
      View lottie,
      ImageView ivAccError,
      TextView tvProgress,
      TextView tvAcceleratingMessage,
      TextView tvAccelerateError,
      TextView tvErrTitle,
      TextView tvErrMessage,
      TextView tvRestart,
      TextView tvContactCustomer,
      TextView tvVersionMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.ivLogo = ivLogo;
    this.lottie = lottie;
    this.ivAccError = ivAccError;
    this.tvProgress = tvProgress;
    this.tvAcceleratingMessage = tvAcceleratingMessage;
    this.tvAccelerateError = tvAccelerateError;
    this.tvErrTitle = tvErrTitle;
    this.tvErrMessage = tvErrMessage;
    this.tvRestart = tvRestart;
    this.tvContactCustomer = tvContactCustomer;
    this.tvVersionMessage = tvVersionMessage;
  }

  /**
   * Only the three-argument form is offered; a null root with attachToRoot false gives a detached
   * view tree.
   */
  @NonNull
  public static FragmentStartingAccelerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return (FragmentStartingAccelerateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_starting_accelerate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
