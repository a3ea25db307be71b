/*
 * Binds the login screen and feeds its included SMS-login layout. The login-state flow of
 * LoginViewModel decides whether the SMS form shows, that same view model is handed to the
 * included binding as its handlers and view model, and the account flow of the
 * LoginRegisterViewModel supplies its account text. Setters and flow callbacks set bits in
 * dirtyFlags, and executeBindings applies them and then runs the included binding's own pending
 * work. Invalidation, pending-binding checks and the lifecycle owner are forwarded to the included
 * binding so both stay in step.
 */
package com.melmeto.acc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.login.fragments.LoginViewModel;
import com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    /**
     * Six slots; the root at index 0 contains the include, whose binding lands in slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[]{"layout_sms_login"}, new int[]{1}, new int[]{R.layout.layout_sms_login});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_tab, 2);
        sViewsWithIds.put(R.id.rb_password_login, 3);
        sViewsWithIds.put(R.id.rb_sms_login, 4);
        sViewsWithIds.put(R.id.view_tab_indicator, 5);
    }
    public final LinearLayout rootLayout;
    // Bits 0x1/0x4: observed flows, 0x2: included layout, 0x8/0x10: variables, 0x20: full rebind
    public long dirtyFlags = -1L;

    public FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local slots: 0 is the login-state flow, 1 is the included binding and 2 is the
        // account flow.
        super(bindingComponent, root, 3, (RadioButton) bindings[3], (RadioButton) bindings[4],
                (RadioGroup) bindings[2], (LayoutSmsLoginBinding) bindings[1], (View) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the included binding a child of this one, so its rebinds are run through this
        // binding.
        setContainedBinding(this.smsLoginLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask that executeBindings tests (0x2c, 0x31 and 0x30), so this
            // forces a full pass.
            dirtyFlags = 0x20L;
        }
        // The included layout is invalidated too, so all of its own views are refreshed at the
        // next pass.
        smsLoginLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here; it is checked outside
        // the lock.
        if (smsLoginLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 sets the SMS view model and id 11 the login view model; any other id returns false.
        if (1 == variableId) {
            setSmsLoginViewModel((LoginRegisterViewModel) variable);
        } else if (11 == variableId) {
            setLoginViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginViewModel(LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
        synchronized (this) {
            // 0x10 is in 0x31 and 0x30, so the login state is read again and the handlers are sent
            // to the included layout again.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setSmsLoginViewModel(LoginRegisterViewModel smsLoginViewModel) {
        this.smsLoginViewModel = smsLoginViewModel;
        synchronized (this) {
            // 0x8 is in 0x2c, so the account flow is read again and re-registered.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bits set are 0x1 for local id 0 (login state), 0x2 for id 1 (included binding) and
        // 0x4 for id 2 (account flow).
        switch (localFieldId) {
            case 0:
                return onLoginStateChanged((StateFlow) object, fieldId);
            case 1:
                return onSmsLoginBindingChanged((LayoutSmsLoginBinding) object, fieldId);
            case 2:
                return onSmsCodeFlowChanged((MutableStateFlow) object, fieldId);
        }
        return false;
    }

    public final boolean onLoginStateChanged(StateFlow loginState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onSmsLoginBindingChanged(LayoutSmsLoginBinding smsLoginBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onSmsCodeFlowChanged(MutableStateFlow flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoginRegisterViewModel smsLoginViewModel = this.smsLoginViewModel;
        LoginViewModel loginViewModel = this.loginViewModel;
        // 0x2c is full rebind 0x20, SMS view model 0x8 and account flow 0x4.
        long accountDirty = 0x2cL & dirtyFlags;
        String account;
        if (accountDirty != 0L) {
            MutableStateFlow accountFlow;
            if (smsLoginViewModel != null) {
                accountFlow = smsLoginViewModel.getAccount();
            } else {
                accountFlow = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, accountFlow);
            if (accountFlow != null) {
                account = (String) accountFlow.getValue();
            } else {
                account = null;
            }
        } else {
            account = null;
        }
        boolean showSmsLogin = false;
        // 0x31 is full rebind 0x20, login view model 0x10 and login-state flow 0x1.
        long loginStateDirty = 0x31L & dirtyFlags;
        if (loginStateDirty != 0L) {
            StateFlow loginStateFlow;
            if (loginViewModel != null) {
                loginStateFlow = loginViewModel.getLoginState();
            } else {
                loginStateFlow = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, loginStateFlow);
            // A true state hides the SMS form; false, null or no view model shows it. For example,
            // true gives showSmsLogin false, while null unboxes to false and gives true.
            showSmsLogin = !ViewDataBinding.safeUnbox(loginStateFlow != null ? (Boolean) loginStateFlow.getValue() : null);
        }
        if (loginStateDirty != 0L) {
            this.smsLoginLayout.setShowSmsLogin(showSmsLogin);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // The login view model fills all four slots; it is sent again on a full rebind or when
            // the view model changes, and it may be null.
            this.smsLoginLayout.setClickHandler(loginViewModel);
            this.smsLoginLayout.setCodeHandler(loginViewModel);
            this.smsLoginLayout.setLoginHandler(loginViewModel);
            this.smsLoginLayout.setViewModel(loginViewModel);
        }
        if (accountDirty != 0L) {
            this.smsLoginLayout.setAccount(account);
        }
        // Runs even when none of this binding's bits were set, so the included layout applies the
        // values set just above, and its own pending changes, in this same pass.
        ViewDataBinding.executeBindingsOn(smsLoginLayout);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so its own flow observations follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        smsLoginLayout.setLifecycleOwner(lifecycleOwner);
    }
}
