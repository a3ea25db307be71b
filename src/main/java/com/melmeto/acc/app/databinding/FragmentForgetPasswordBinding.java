/*
 * Base data binding for the forget-password screen. It holds the seven named input and action
 * views as final fields filled once by the constructor, and two nullable view-model slots. The
 * setters are abstract, so storing a model and scheduling a rebind are left to the implementing
 * class, while the getters only return the protected fields. inflate builds the layout through
 * ViewDataBinding.inflateInternal and casts the result to this type.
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
import com.melmeto.acc.app.ui.login.fragments.ForgetPasswordViewModel;
import com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel;

/**
 * Views of fragment_forget_password: the account, new password and SMS code inputs, the send-code
 * and confirm buttons, and the two password-visibility boxes.
 */
public abstract class FragmentForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbConfirmVisible;

  @NonNull
  public final CheckBox cbPasswordVisible;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Stays null until the subclass's setLoginViewModel writes it; getLoginViewModel returns it as
   * is.
   */
  @Nullable
  protected LoginRegisterViewModel mLoginViewModel;

  /**
   * Filled only by the subclass's setForgetPasswordViewModel; null before that.
   */
  @Nullable
  protected ForgetPasswordViewModel mForgetPasswordViewModel;

  /**
   * Each view arrives already found in the inflated layout. The local field count tells the base
   * how many observable slots to reserve.
   */
  public FragmentForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbConfirmVisible, CheckBox cbPasswordVisible, EditText etPassword, EditText etCaptcha,
      EditText etAccount, TextView tvSendCode, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbConfirmVisible = cbConfirmVisible;
    this.cbPasswordVisible = cbPasswordVisible;
    this.etPassword = etPassword;
    this.etCaptcha = etCaptcha;
    this.etAccount = etAccount;
    this.tvSendCode = tvSendCode;
    this.tvConfirm = tvConfirm;
  }

  public abstract void setLoginViewModel(@Nullable LoginRegisterViewModel loginViewModel);

  @Nullable
  public LoginRegisterViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  public abstract void setForgetPasswordViewModel(@Nullable ForgetPasswordViewModel forgetPasswordViewModel);

  @Nullable
  public ForgetPasswordViewModel getForgetPasswordViewModel() {
    return mForgetPasswordViewModel;
  }

  /**
   * Only the three-argument overload exists here; to inflate detached, pass a null root with
   * attachToRoot false.
   */
  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return (FragmentForgetPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_forget_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
