/*
 * Declares the binding type for the input-password layout. It exposes two visibility checkboxes,
 * two password edit texts and two text buttons, plus two view-model variables. The concrete
 * subclass must implement setLoginViewModel and setInputPasswordViewModel, and the inflate
 * overloads create it from R.layout.fragment_input_password.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.login.fragments.InputPasswordViewModel;
import com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel;

public abstract class FragmentInputPasswordBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbConfirmVisible;

  @NonNull
  public final CheckBox cbPasswordVisible;

  @NonNull
  public final EditText etConfirm;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Holds the login view model last passed to setLoginViewModel; it may be null.
   */
  public LoginRegisterViewModel mLoginViewModel;

  /**
   * Holds the input-password view model last passed to setInputPasswordViewModel; it may be null.
   */
  public InputPasswordViewModel mInputPasswordViewModel;

  public FragmentInputPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbConfirmVisible, CheckBox cbPasswordVisible, EditText etConfirm,
      EditText etPassword, TextView tvLogin, TextView tvSubmit) {
    // The view arguments come from the subclass's slot lookup, in this alphabetical parameter
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbConfirmVisible = cbConfirmVisible;
    this.cbPasswordVisible = cbPasswordVisible;
    this.etConfirm = etConfirm;
    this.etPassword = etPassword;
    this.tvLogin = tvLogin;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Implementations are expected to store the value in mLoginViewModel.
   */
  public abstract void setLoginViewModel(@Nullable LoginRegisterViewModel loginViewModel);

  /**
   * Implementations are expected to store the value in mInputPasswordViewModel.
   */
  public abstract void setInputPasswordViewModel(@Nullable InputPasswordViewModel inputPasswordViewModel);

  @NonNull
  public static FragmentInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal returns the binding registered for this layout.
    return (FragmentInputPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_input_password, root, attachToRoot, bindingComponent);
  }
}
