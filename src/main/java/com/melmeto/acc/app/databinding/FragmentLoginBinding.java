/*
 * Declares the binding for the login screen layout. It holds references to the two tab radio
 * buttons, their group, the tab indicator view and the included SMS-login layout binding, plus two
 * view-model variables and inflate helpers for R.layout.fragment_login. FragmentLoginBindingImpl
 * implements the two setters and passes the variables down into the included layout.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.login.fragments.LoginViewModel;
import com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {

    /**
     * Supplies the account text for the included layout; set through setSmsLoginViewModel so that
     * a rebind is requested.
     */
    public LoginRegisterViewModel smsLoginViewModel;
    /**
     * Its login state decides whether the SMS form shows, and the same object becomes every
     * handler of the included layout.
     */
    public LoginViewModel loginViewModel;

    public final RadioButton rbPasswordLogin;

    public final RadioButton rbSmsLogin;

    public final RadioGroup tabGroup;

    /**
     * Nested binding for layout_sms_login; the subclass forwards invalidation, pending-binding
     * checks and the lifecycle owner to it.
     */
    public final LayoutSmsLoginBinding smsLoginLayout;

    public final View tabIndicator;

    public FragmentLoginBinding(Object bindingComponent, View root, int localFieldCount, RadioButton rbPasswordLogin,
            RadioButton rbSmsLogin, RadioGroup tabGroup, LayoutSmsLoginBinding smsLoginLayout, View tabIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.rbPasswordLogin = rbPasswordLogin;
        this.rbSmsLogin = rbSmsLogin;
        this.tabGroup = tabGroup;
        this.smsLoginLayout = smsLoginLayout;
        this.tabIndicator = tabIndicator;
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (FragmentLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root,
                attachToRoot, component);
    }

    public abstract void setSmsLoginViewModel(LoginRegisterViewModel smsLoginViewModel);

    public abstract void setLoginViewModel(LoginViewModel loginViewModel);
}
