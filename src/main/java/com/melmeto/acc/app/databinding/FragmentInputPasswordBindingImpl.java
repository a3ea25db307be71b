/*
 * Binds the password-entry layout to two view models. A LoginRegisterViewModel supplies the
 * account line, and an InputPasswordViewModel supplies the password, the confirmation, the hint
 * and the submit-enabled state. Setters and flow callbacks only OR bits into dirtyFlags and
 * request a rebind. executeBindings later takes the flags and resets them to zero under the lock,
 * re-subscribes each flow whose bit or owning variable changed, and pushes the values into the
 * views. The two EditTexts also work in the other direction: text watchers, attached on a full
 * rebind, write typed text back into the view model's mutable flows.
 */
package com.melmeto.acc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.login.fragments.InputPasswordViewModel;
import com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import bindingadapter.ViewAdapters;

public class FragmentInputPasswordBindingImpl extends FragmentInputPasswordBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slots in the bindings array (6 to 8),
     * so mapBindings can still hand those views to the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_password_visible, 6);
        sViewsWithIds.put(R.id.cb_confirm_visible, 7);
        sViewsWithIds.put(R.id.tv_login, 8);
    }
    public final LinearLayout rootLayout;
    /**
     * Shows the account string, formatted through R.string.account_value.
     */
    public final TextView mboundView1;
    /**
     * Shows the hint, and is hidden when the hint is blank.
     */
    public final TextView mboundView4;
    /**
     * This is the two-way path: typing in etPassword writes into the password flow. If there is
     * no view model or no flow, the edit is dropped.
     */
    public InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentInputPasswordBindingImpl.this.etPassword);
            InputPasswordViewModel viewModel = FragmentInputPasswordBindingImpl.this.mInputPasswordViewModel;
            if (viewModel != null) {
                MutableStateFlow passwordFlow = viewModel.getPassword();
                if (passwordFlow != null) {
                    passwordFlow.setValue(text);
                }
            }
        }
    };
    /**
     * Does the same two-way write for etConfirm into the confirm-password flow; with no view model
     * or no flow, the typed text is dropped.
     */
    public InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentInputPasswordBindingImpl.this.etConfirm);
            InputPasswordViewModel viewModel = FragmentInputPasswordBindingImpl.this.mInputPasswordViewModel;
            if (viewModel != null) {
                MutableStateFlow confirmFlow = viewModel.getConfirmPassword();
                if (confirmFlow != null) {
                    confirmFlow.setValue(text);
                }
            }
        }
    };
    // Bits 0x01-0x10: observed flows, 0x20/0x40: variables, 0x80: full rebind
    public long dirtyFlags = -1L;

    /**
     * Maps the inflated tree into 9 slots. Slots 0 to 5 hold views found by their binding tags,
     * which the constructor then clears; slots 6 to 8 come from sViewsWithIds.
     */
    public FragmentInputPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FragmentInputPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed to the superclass is the number of observable slots; executeBindings
        // registers flows under local ids 0 to 4.
        super(bindingComponent, root, 5, (CheckBox) bindings[7], (CheckBox) bindings[6], (EditText) bindings[3],
                (EditText) bindings[2], (TextView) bindings[8], (TextView) bindings[5]);
        // Clears the binding tags that mapBindings used to find these views.
        this.etPassword.setTag(null);
        this.etConfirm.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit, so the first executeBindings fills every view and
        // attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x80 is in every mask that executeBindings tests,
            // so this one bit forces every section to run.
            dirtyFlags = 0x80L;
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
        // Ids 1 and 11 select the two view models; any other id is left alone and reported as
        // false, telling the caller the variable does not belong to this layout.
        boolean variableSet = true;
        if (1 == variableId) {
            // A value of the wrong type throws ClassCastException at this cast.
            setLoginViewModel((LoginRegisterViewModel) variable);
        } else if (11 == variableId) {
            setInputPasswordViewModel((InputPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginViewModel(LoginRegisterViewModel loginViewModel) {
        this.mLoginViewModel = loginViewModel;
        synchronized (this) {
            // 0x20 is in the account mask 0xb0, so a new login view model makes the account flow
            // be read again and re-registered.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setInputPasswordViewModel(InputPasswordViewModel inputPasswordViewModel) {
        this.mInputPasswordViewModel = inputPasswordViewModel;
        synchronized (this) {
            // 0x40 is in 0xcf and in each of its sub-masks, so every flow from the password view
            // model is read again and re-registered.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the local id used at registration in executeBindings: 0 is the
        // password flow, 1 submit-enabled, 2 the hint, 3 the confirm password and 4 the account;
        // any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onAccountFlowChanged((MutableStateFlow) object, fieldId);
            case 1:
                return onVisibilityFlowChanged((StateFlow) object, fieldId);
            case 2:
                return onStateFlowChanged((StateFlow) object, fieldId);
            case 3:
                return onHintFlowChanged((MutableStateFlow) object, fieldId);
            case 4:
                return onPasswordFlowChanged((MutableStateFlow) object, fieldId);
        }
        return false;
    }

    public final boolean onAccountFlowChanged(MutableStateFlow flow, int fieldId) {
        // Only fieldId 0, the flow's value itself, marks the binding dirty; returning true tells
        // the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                // Local id 0 is the password flow; bit 0x1 is tested by the mask 0xc1.
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onVisibilityFlowChanged(StateFlow flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Local id 1 is the submit-enabled flow; bit 0x2 is tested by 0xc2.
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onStateFlowChanged(StateFlow flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Local id 2 is the hint flow; bit 0x4 is tested by 0xc4.
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onHintFlowChanged(MutableStateFlow flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Local id 3 is the confirm flow; bit 0x8 is tested by 0xc8.
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onPasswordFlowChanged(MutableStateFlow flow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Local id 4 is the account flow, so this bit falls inside the account mask 0xb0.
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoginRegisterViewModel loginViewModel = this.mLoginViewModel;
        InputPasswordViewModel inputPasswordViewModel = this.mInputPasswordViewModel;
        // 0xb0 is full rebind 0x80, login view model 0x20 and account flow 0x10. For example,
        // setting only a new login view model (0x20) gives 0x20 here, and the account line is
        // rebuilt.
        long accountDirty = 0xb0L & dirtyFlags;
        String accountText;
        if (accountDirty != 0L) {
            MutableStateFlow accountFlow;
            if (loginViewModel != null) {
                accountFlow = loginViewModel.getAccount();
            } else {
                accountFlow = null;
            }
            // Points local id 4 at the current account flow and drops any earlier subscription; a
            // null flow only unsubscribes.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 4, accountFlow);
            String account = accountFlow != null ? (String) accountFlow.getValue() : null;
            // A null account is still passed to the format string instead of skipping the update.
            accountText = mboundView1.getResources().getString(R.string.account_value, account);
        } else {
            accountText = null;
        }
        String password;
        String hint;
        String confirmPassword;
        boolean submitEnabled;
        boolean hintVisible;
        // 0xcf covers full rebind, the password view model bit 0x40 and the four password-side
        // flow bits; each flow below is then checked with 0xc0 plus its own bit.
        if ((0xcfL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xc1L) != 0L) {
                MutableStateFlow passwordFlow;
                if (inputPasswordViewModel != null) {
                    passwordFlow = inputPasswordViewModel.getPassword();
                } else {
                    passwordFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, passwordFlow);
                if (passwordFlow != null) {
                    password = (String) passwordFlow.getValue();
                } else {
                    password = null;
                }
            } else {
                password = null;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                StateFlow enabledFlow;
                if (inputPasswordViewModel != null) {
                    enabledFlow = inputPasswordViewModel.getSubmitEnabled();
                } else {
                    enabledFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, enabledFlow);
                // safeUnbox turns a null value, or a missing flow, into false, so the submit view
                // stays disabled until the flow reports true.
                submitEnabled = ViewDataBinding.safeUnbox(enabledFlow != null ? (Boolean) enabledFlow.getValue() : null);
            } else {
                submitEnabled = false;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                StateFlow hintFlow;
                if (inputPasswordViewModel != null) {
                    hintFlow = inputPasswordViewModel.getHint();
                } else {
                    hintFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, hintFlow);
                if (hintFlow != null) {
                    hint = (String) hintFlow.getValue();
                } else {
                    hint = null;
                }
                // Only a non-null blank string hides the hint. For example, " " gives false, "Too
                // short" gives true, and null also gives true.
                hintVisible = !(hint != null ? hint.isBlank() : false);
            } else {
                hint = null;
                hintVisible = false;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                MutableStateFlow confirmFlow;
                if (inputPasswordViewModel != null) {
                    confirmFlow = inputPasswordViewModel.getConfirmPassword();
                } else {
                    confirmFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, confirmFlow);
                if (confirmFlow != null) {
                    confirmPassword = (String) confirmFlow.getValue();
                } else {
                    confirmPassword = null;
                }
            } else {
                confirmPassword = null;
            }
        } else {
            // These defaults are never written to a view, since each write below is guarded by a
            // mask that lies inside 0xcf.
            confirmPassword = null;
            password = null;
            hint = null;
            hintVisible = false;
            submitEnabled = false;
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so echoing back the value passwordListener just stored does not loop.
            TextViewBindingAdapter.setText(this.etPassword, password);
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            // Watchers are attached only on a full rebind, because the listeners read the current
            // view model when they fire and need nothing new when it changes.
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, passwordListener);
            TextViewBindingAdapter.setTextWatcher(this.etConfirm, null, null, null, confirmPasswordListener);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            TextViewBindingAdapter.setText(this.etConfirm, confirmPassword);
        }
        if (accountDirty != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, accountText);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            // The text and the visibility are written together from the same hint value.
            TextViewBindingAdapter.setText(this.mboundView4, hint);
            ViewAdapters.setVisible(this.mboundView4, hintVisible);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            // Submit is enabled only when the flow's value is true.
            this.tvSubmit.setEnabled(submitEnabled);
        }
    }
}
