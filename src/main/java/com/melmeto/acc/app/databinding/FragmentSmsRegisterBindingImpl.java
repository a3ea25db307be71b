/*
 * Binds a LinearLayout root that includes layout_sms_login and passes values down to the included
 * binding. Each setter stores a view model, sets its dirty bit and requests a rebind, and a change
 * in the observed account flow sets bit 0x1 through onFieldChange. executeBindings snapshots and
 * clears the flags under the lock, pushes only the groups whose bits are set into smsLoginBinding,
 * then runs the included binding's own pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each cover the included binding as well.
 */
package com.melmeto.acc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.login.fragments.SmsRegisterViewModel;
import com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Feeds the included SMS login layout: the SMS part shown, SmsRegisterViewModel in all four roles
 * and the account of LoginRegisterViewModel. Local field 0 is the account flow. Dirty bits: 0x1
 * account flow, 0x2 loginRegisterViewModel, 0x4 smsRegisterViewModel, 0x8 full rebind.
 */
public class FragmentSmsRegisterBindingImpl extends FragmentSmsRegisterBinding {

    /**
     * Two slots: index 0 is the root and index 1 the included layout_sms_login binding, as the
     * static block registers.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes.setIncludes(0, new String[]{"layout_sms_login"}, new int[]{1}, new int[]{R.layout.layout_sms_login});
    }

    @NonNull
    public final LinearLayout mboundView0;

    public long dirtyFlags = -1L;

    public FragmentSmsRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 matches sIncludes: bindings[0] is the root LinearLayout and bindings[1]
        // the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FragmentSmsRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the account StateFlow registered in
        // executeBindings.
        super(bindingComponent, root, 1, (LayoutSmsLoginBinding) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one, so its rebinds go through this binding's pass.
        setContainedBinding(this.smsLoginBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit 0x8 is set, yet each mask in executeBindings includes 0x8,
            // so every group is rebound.
            dirtyFlags = 0x8L;
        }
        smsLoginBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if either its own flags or the included binding still has work.
        return smsLoginBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 1 goes to the login model and 11 to the SMS model. Any other id returns false,
        // telling the caller the variable does not belong here.
        if (1 == variableId) {
            setLoginRegisterViewModel((LoginRegisterViewModel) variable);
        } else if (11 == variableId) {
            setSmsRegisterViewModel((SmsRegisterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setLoginRegisterViewModel(@Nullable LoginRegisterViewModel loginRegisterViewModel) {
        this.mLoginRegisterViewModel = loginRegisterViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Fires property 1, the same id setVariable maps to this model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setSmsRegisterViewModel(@Nullable SmsRegisterViewModel smsRegisterViewModel) {
        this.mSmsRegisterViewModel = smsRegisterViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change in local field 0, the account flow, is handled; it sets 0x1 so the next
        // pass re-reads the value.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the flags inside the lock means a change during the pass sets
            // fresh bits for another pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        LoginRegisterViewModel loginRegisterViewModel = mLoginRegisterViewModel;
        SmsRegisterViewModel smsRegisterViewModel = mSmsRegisterViewModel;
        // Mask 0xb is 0x1 (account flow) | 0x2 (login model) | 0x8 (full). With a null login
        // model, the flow is null, the registration in slot 0 is replaced by null and the included
        // account is set to null.
        if ((flags & 0xbL) != 0) {
            MutableStateFlow<String> accountFlow = loginRegisterViewModel != null ? loginRegisterViewModel.getAccount() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, accountFlow);
            smsLoginBinding.setAccount(accountFlow != null ? accountFlow.getValue() : null);
        }
        // Mask 0xc is 0x4 (SMS model) | 0x8 (full). The same SmsRegisterViewModel serves as click,
        // code and login handler and as view model.
        if ((flags & 0xcL) != 0) {
            smsLoginBinding.setClickHandler(smsRegisterViewModel);
            smsLoginBinding.setCodeHandler(smsRegisterViewModel);
            smsLoginBinding.setLoginHandler(smsRegisterViewModel);
            smsLoginBinding.setViewModel(smsRegisterViewModel);
        }
        if ((flags & 0x8L) != 0) {
            // Registering is by SMS code only.
            smsLoginBinding.setShowSmsLogin(true);
        }
        // Runs the included binding's pending work now, so its views take the values just set in
        // this same pass.
        ViewDataBinding.executeBindingsOn(smsLoginBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle as this one.
        smsLoginBinding.setLifecycleOwner(lifecycleOwner);
    }
}
