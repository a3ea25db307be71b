/*
 * Binds the phone-entry layout to a LoginRegisterViewModel. The phone flow fills phoneEdit, and
 * the account flow fills smsCodeEdit and decides whether the other-login icon is shown. Changes
 * arrive through the setter and the two flow callbacks as bits in dirtyFlags, and executeBindings
 * applies them, re-registering the flows under local ids 0 and 1. Typing goes back the other way
 * through the two inverse listeners, and a tap on the icon reaches onItemClick, which forwards it
 * to the view model.
 */
package com.melmeto.acc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel;

import bindingadapter.ViewAdapters;

import clicklistener.ClickListener;

import kotlinx.coroutines.flow.MutableStateFlow;

public class FragmentInputPhoneBindingImpl extends FragmentInputPhoneBinding implements ClickListener.ItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 4 to 7 of the 8-slot bindings array hold views that have no binding expression.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.other_login, 4);
        sViewsWithIds.put(R.id.cb_agree_private_policy, 5);
        sViewsWithIds.put(R.id.tv_policy, 6);
        sViewsWithIds.put(R.id.tv_next, 7);
    }
    public final LinearLayout rootLayout;
    public final View.OnClickListener iconClickListener;
    /**
     * Watches phoneEdit and writes its text into the phone flow; with no view model or no flow,
     * the text is dropped.
     */
    public InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phone = TextViewBindingAdapter.getTextString(FragmentInputPhoneBindingImpl.this.phoneEdit);
            LoginRegisterViewModel viewModel = FragmentInputPhoneBindingImpl.this.loginViewModel;
            if (viewModel != null) {
                MutableStateFlow phoneFlow = viewModel.getPhone();
                if (phoneFlow != null) {
                    phoneFlow.setValue(phone);
                }
            }
        }
    };
    /**
     * Watches smsCodeEdit and writes its text into the account flow, the same flow that decides
     * whether the icon is shown.
     */
    public InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String account = TextViewBindingAdapter.getTextString(FragmentInputPhoneBindingImpl.this.smsCodeEdit);
            LoginRegisterViewModel viewModel = FragmentInputPhoneBindingImpl.this.loginViewModel;
            if (viewModel != null) {
                MutableStateFlow accountFlow = viewModel.getAccount();
                if (accountFlow != null) {
                    accountFlow.setValue(account);
                }
            }
        }
    };
    // Bits 0x1/0x2: observed flows, 0x4: view model, 0x8: full rebind
    public long dirtyFlags = -1L;

    public FragmentInputPhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FragmentInputPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, 1 is smsCodeEdit, 2 is the icon and 3 is phoneEdit; slot 4 becomes a
        // nested binding only when that view exists. The 2 is the flow slots: 0 for phone, 1 for
        // account.
        super(bindingComponent, root, 2, (CheckBox) bindings[5], (EditText) bindings[3], (EditText) bindings[1],
                (ImageView) bindings[2],
                bindings[4] != null ? ViewOtherLoginMethodBinding.bind((View) bindings[4]) : null,
                (TextView) bindings[7], (TextView) bindings[6]);
        this.phoneEdit.setTag(null);
        this.smsCodeEdit.setTag(null);
        this.otherLoginIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 comes back in onItemClick. This layout has a single callback, so the id
        // is never checked there.
        iconClickListener = new ClickListener(this, 1);
        // Starts with only the full-rebind bit, so the first pass attaches the watchers and the
        // click listener and fills both fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask that executeBindings tests (0xf, 0xd, 0xe and 0x8), so it
            // forces every section.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only id 11 belongs to this layout; any other id returns false.
        if (11 == variableId) {
            setLoginViewModel((LoginRegisterViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginViewModel(LoginRegisterViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
        synchronized (this) {
            // 0x4 is in both 0xd and 0xe, so a new view model makes both flows be read again and
            // re-registered.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the phone flow and 1 is the account flow, matching the registrations in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onPhoneFlowChanged((MutableStateFlow) object, fieldId);
            case 1:
                return onSmsCodeFlowChanged((MutableStateFlow) object, fieldId);
        }
        return false;
    }

    public final boolean onPhoneFlowChanged(MutableStateFlow flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Local id 0 is the phone flow; bit 0x1 is tested by 0xd.
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onSmsCodeFlowChanged(MutableStateFlow flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Local id 1 is the account flow; bit 0x2 is tested by 0xe, which refreshes
                // smsCodeEdit and the icon.
                dirtyFlags |= 0x2L;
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
        LoginRegisterViewModel loginViewModel = this.loginViewModel;
        // The false start value is only used inside the 0xe branch, where it is always recomputed
        // first.
        boolean accountNotBlank = false;
        String phone;
        String account;
        if ((0xfL & dirtyFlags) != 0L) {
            // 0xd is full rebind 0x8, view model 0x4 and phone flow 0x1.
            if ((dirtyFlags & 0xdL) != 0L) {
                MutableStateFlow phoneFlow;
                if (loginViewModel != null) {
                    phoneFlow = loginViewModel.getPhone();
                } else {
                    phoneFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, phoneFlow);
                if (phoneFlow != null) {
                    phone = (String) phoneFlow.getValue();
                } else {
                    phone = null;
                }
            } else {
                phone = null;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                MutableStateFlow accountFlow;
                if (loginViewModel != null) {
                    accountFlow = loginViewModel.getAccount();
                } else {
                    accountFlow = null;
                }
                // Points local id 1 at the current account flow and drops any earlier
                // subscription.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, accountFlow);
                if (accountFlow != null) {
                    account = (String) accountFlow.getValue();
                } else {
                    account = null;
                }
                // Only a non-null blank account hides the icon: null gives true, "" and " " give
                // false, and "123" gives true.
                accountNotBlank = !(account != null && account.isBlank());
            } else {
                account = null;
            }
        } else {
            account = null;
            phone = null;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.phoneEdit, phone);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // Watchers and the click listener are attached only on a full rebind; the listeners
            // look up the view model when they fire.
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.smsCodeEdit, null, null, null, mboundView3androidTextAttrChanged);
            this.otherLoginIcon.setOnClickListener(iconClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // setText skips the write when the text already matches, so echoing back the value the
            // watcher just stored does not loop.
            TextViewBindingAdapter.setText(this.smsCodeEdit, account);
            ViewAdapters.setShown(this.otherLoginIcon, accountNotBlank);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        LoginRegisterViewModel viewModel = this.loginViewModel;
        if (viewModel != null) {
            viewModel.onIconClicked();
        }
    }
}
