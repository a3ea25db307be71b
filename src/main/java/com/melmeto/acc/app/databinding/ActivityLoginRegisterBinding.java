/*
 * Inflates activity_login_register into a typed binding. Both overloads end in one
 * ViewDataBinding.inflateInternal call that uses the shared default component from
 * DataBindingUtil, and the binding it returns is cast to this class.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;

/**
 * Binding for activity_login_register. No view of it is read by name, so it holds only the root.
 */
public abstract class ActivityLoginRegisterBinding extends ViewDataBinding {
  /**
   * Only a subclass invokes this, because the class is abstract; the count sets how many fields
   * the base class can observe.
   */
  public ActivityLoginRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Same as passing a null root and false, so the view is left unattached and has no
   * parent-derived layout params.
   */
  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The cast throws ClassCastException if inflateInternal builds a binding of another class for
   * this layout.
   */
  @NonNull
  public static ActivityLoginRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (ActivityLoginRegisterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_register, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
