/*
 * Binds fragment_sms_register, which includes the SMS login layout as smsLoginBinding and declares
 * two view-model variables. Subclasses implement the abstract setters for those variables, and the
 * m-prefixed fields hold the current values. The inflate methods pass the layout resource to the
 * data binding library, which builds the concrete subclass.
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
import com.melmeto.acc.app.ui.login.fragments.SmsRegisterViewModel;
import com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel;

public abstract class FragmentSmsRegisterBinding extends ViewDataBinding {
  /**
   * Current variable value; null until set, by the Java default for fields.
   */
  public LoginRegisterViewModel mLoginRegisterViewModel;

  public SmsRegisterViewModel mSmsRegisterViewModel;

  /**
   * Child binding of the included layout, through which its views are reached.
   */
  @NonNull
  public final LayoutSmsLoginBinding smsLoginBinding;

  public FragmentSmsRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutSmsLoginBinding smsLoginBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smsLoginBinding = smsLoginBinding;
  }

  /**
   * Null is allowed, per the annotation; each concrete subclass decides how a new value is stored
   * and rebound.
   */
  public abstract void setLoginRegisterViewModel(@Nullable LoginRegisterViewModel loginRegisterViewModel);

  public abstract void setSmsRegisterViewModel(@Nullable SmsRegisterViewModel smsRegisterViewModel);

  @NonNull
  public static FragmentSmsRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmsRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root receives the inflated tree only when attachToRoot is true.
    return ViewDataBinding.<FragmentSmsRegisterBinding>inflateInternal(inflater, R.layout.fragment_sms_register, root, attachToRoot, component);
  }
}
