/*
 * Declares the binding for the phone-entry layout: final references to its views, the
 * LoginRegisterViewModel variable, and factory methods that inflate R.layout.fragment_input_phone
 * and return the concrete binding. FragmentInputPhoneBindingImpl implements setLoginViewModel and
 * fills these fields from the mapped view array.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel;

public abstract class FragmentInputPhoneBinding extends ViewDataBinding {

    /**
     * Set through setLoginViewModel in the subclass, which also marks the bindings dirty; writing
     * the field directly does not trigger a rebind.
     */
    public LoginRegisterViewModel loginViewModel;

    public final CheckBox agreePolicyCheckBox;

    public final EditText phoneEdit;

    public final EditText smsCodeEdit;

    public final ImageView otherLoginIcon;

    /**
     * Binding for the included other-login view, or null when that view is absent from the
     * inflated tree.
     */
    public final ViewOtherLoginMethodBinding otherLoginMethodBinding;

    public final TextView nextText;

    public final TextView policyText;

    /**
     * localFieldCount is the number of observable slots the subclass registers; the views arrive
     * from the mapped bindings array.
     */
    public FragmentInputPhoneBinding(Object bindingComponent, View root, int localFieldCount,
            CheckBox agreePolicyCheckBox, EditText phoneEdit, EditText smsCodeEdit, ImageView otherLoginIcon,
            ViewOtherLoginMethodBinding otherLoginMethodBinding, TextView nextText, TextView policyText) {
        super(bindingComponent, root, localFieldCount);
        this.agreePolicyCheckBox = agreePolicyCheckBox;
        this.phoneEdit = phoneEdit;
        this.smsCodeEdit = smsCodeEdit;
        this.otherLoginIcon = otherLoginIcon;
        this.otherLoginMethodBinding = otherLoginMethodBinding;
        this.nextText = nextText;
        this.policyText = policyText;
    }

    public static FragmentInputPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentInputPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // When attachToRoot is false, the parent only supplies layout params, and the new view is
        // not added to it.
        return (FragmentInputPhoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_input_phone,
                root, attachToRoot, component);
    }

    public abstract void setLoginViewModel(LoginRegisterViewModel loginViewModel);
}
