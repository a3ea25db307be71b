package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.login.fragments.ISmsCodeState;
import com.melmeto.acc.app.ui.login.fragments.SmsViewStateSource;

/**
 * The SMS login area included by fragment_login and fragment_sms_register: the account, the code
 * input with its send button, the password input of the password login and the login button.
 * showSmsLogin shows the SMS part, otherwise the password part. The code input follows
 * viewModel's code, the send button codeHandler's countdown and clickHandler's enabled state, and
 * the error line loginHandler's message.
 */
public abstract class LayoutSmsLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSendSms;

  protected boolean mShowSmsLogin;

  @Nullable
  protected String mAccount;

  @Nullable
  protected SmsViewStateSource mClickHandler;

  @Nullable
  protected ISmsCodeState mCodeHandler;

  @Nullable
  protected SmsViewStateSource mLoginHandler;

  @Nullable
  protected ISmsCodeState mViewModel;

  public LayoutSmsLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPassword, EditText etSmsCode, TextView tvForgetPassword, TextView tvLogin,
      TextView tvSendSms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPassword = etPassword;
    this.etSmsCode = etSmsCode;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvSendSms = tvSendSms;
  }

  public abstract void setShowSmsLogin(boolean showSmsLogin);

  public boolean getShowSmsLogin() {
    return mShowSmsLogin;
  }

  public abstract void setAccount(@Nullable String account);

  @Nullable
  public String getAccount() {
    return mAccount;
  }

  public abstract void setClickHandler(@Nullable SmsViewStateSource clickHandler);

  public abstract void setCodeHandler(@Nullable ISmsCodeState codeHandler);

  public abstract void setLoginHandler(@Nullable SmsViewStateSource loginHandler);

  public abstract void setViewModel(@Nullable ISmsCodeState viewModel);

  @Nullable
  public ISmsCodeState getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutSmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return (LayoutSmsLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_sms_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
