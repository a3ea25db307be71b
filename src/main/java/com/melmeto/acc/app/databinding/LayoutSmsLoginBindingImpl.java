/*
 * Binds layout_sms_login from six variables, which can be set only through the typed setters. Each
 * setter stores its value, ORs in its dirty bit and requests a rebind. executeBindings registers
 * the binding on four StateFlows read from viewModel, codeHandler, clickHandler and loginHandler,
 * so a new flow value reaches onFieldChange as bit 0x1 to 0x8 and brings another pass. A view is
 * rewritten only when its flow's bit, its owner's bit or the full bit 0x400 is set.
 * etSmsCodeTextListener pushes text typed in the code input back into viewModel.codeInput.
 */
package com.melmeto.acc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.login.fragments.ISmsCodeState;
import com.melmeto.acc.app.ui.login.fragments.SmsViewStateSource;
import com.melmeto.acc.app.ui.login.sms.CountDownState;

import bindingadapter.ViewAdapters;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Binds layout_sms_login. Local fields: 0 viewModel.codeInput, 1 codeHandler.countdownFlow,
 * 2 clickHandler.buttonEnabledFlow, 3 loginHandler.errorMessageFlow. Dirty bits: 0x1-0x8 those
 * flows, 0x10 viewModel, 0x20 codeHandler, 0x40 clickHandler, 0x80 loginHandler,
 * 0x100 showSmsLogin, 0x200 account, 0x400 full rebind.
 */
public class LayoutSmsLoginBindingImpl extends LayoutSmsLoginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have ids but no binding expressions. mapBindings finds etPassword,
     * tvForgetPassword and tvLogin by id and puts them in slots 7, 8 and 9, after the bound views
     * in slots 0 to 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_password, 7);
        sViewsWithIds.put(R.id.tv_forget_password, 8);
        sViewsWithIds.put(R.id.tv_login, 9);
    }

    @NonNull
    public final LinearLayout mboundView0;
    /** The account line. */
    @NonNull
    public final TextView mboundView1;
    /** The SMS part, shown with showSmsLogin. */
    @NonNull
    public final LinearLayout mboundView2;
    /** The password part, shown without it. */
    @NonNull
    public final LinearLayout mboundView5;
    /** The error line. */
    @NonNull
    public final TextView mboundView6;

    /** Typing in the code input sets viewModel.codeInput. */
    public final InverseBindingListener etSmsCodeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String code = TextViewBindingAdapter.getTextString(etSmsCode);
            ISmsCodeState viewModel = mViewModel;
            // Without a viewModel or a codeInput the typed text is dropped. A new value on the
            // flow comes back as bit 0x1, and the text adapter skips rewriting the box with equal
            // text.
            if (viewModel != null && viewModel.getCodeInput() != null) {
                viewModel.getCodeInput().setValue(code);
            }
        }
    };

    public long dirtyFlags = -1L;

    public LayoutSmsLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // There are ten slots: 0 to 6 hold the bound views and 7 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public LayoutSmsLoginBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The 4 is one local field per observed flow. etSmsCode comes from slot 3 and tvSendSms
        // from slot 4; the other three views come from the id table.
        super(bindingComponent, root[0], 4, (EditText) bindings[7], (EditText) bindings[3],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.etSmsCode.setTag(null);
        this.tvSendSms.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is part of every mask in executeBindings, so a full pass reads all four flows
            // and writes every view.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id returns false, so the variables can be set only through the typed setters
        // below.
        return false;
    }

    @Override
    public void setShowSmsLogin(boolean showSmsLogin) {
        this.mShowSmsLogin = showSmsLogin;
        markDirty(0x100L);
    }

    @Override
    public void setAccount(@Nullable String account) {
        this.mAccount = account;
        markDirty(0x200L);
    }

    @Override
    public void setViewModel(@Nullable ISmsCodeState viewModel) {
        this.mViewModel = viewModel;
        markDirty(0x10L);
    }

    @Override
    public void setCodeHandler(@Nullable ISmsCodeState codeHandler) {
        this.mCodeHandler = codeHandler;
        markDirty(0x20L);
    }

    @Override
    public void setClickHandler(@Nullable SmsViewStateSource clickHandler) {
        this.mClickHandler = clickHandler;
        markDirty(0x40L);
    }

    @Override
    public void setLoginHandler(@Nullable SmsViewStateSource loginHandler) {
        this.mLoginHandler = loginHandler;
        markDirty(0x80L);
    }

    /**
     * Bits from several setters add up until the next executeBindings takes them all at once.
     */
    private void markDirty(long bit) {
        synchronized (this) {
            dirtyFlags |= bit;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (fieldId 0) of local fields 0 to 3 count. Field n sets bit 1 <<
        // n, so a new value on clickHandler.buttonEnabledFlow, which is field 2, sets 0x4.
        // Returning true makes the base class schedule a rebind.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Each value is written only under the mask that computed it, so a skipped branch never
        // writes its default.
        String code = null;
        String sendText = null;
        boolean sendEnabled = false;
        String error = null;
        // 0x411 is the codeInput bit, the viewModel bit or the full bit. After setViewModel (0x10)
        // the binding moves its field 0 registration to the new viewModel's codeInput, or drops it
        // when there is none, and reads the current code.
        if ((flags & 0x411L) != 0) {
            MutableStateFlow<String> codeInput = mViewModel != null ? mViewModel.getCodeInput() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, codeInput);
            code = codeInput != null ? codeInput.getValue() : null;
        }
        if ((flags & 0x422L) != 0) {
            // A null handler or flow leaves state null, which falls through to the get-code text.
            StateFlow<CountDownState> countdown = mCodeHandler != null ? mCodeHandler.getCountdownFlow() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, countdown);
            CountDownState state = countdown != null ? countdown.getValue() : null;
            // A running countdown shows the seconds left; otherwise the button asks for a code.
            sendText = state instanceof CountDownState.CountDown
                    ? tvSendSms.getResources().getString(R.string.sms_send_again_after, ((CountDownState.CountDown) state).getTimeLimitSecond())
                    : tvSendSms.getResources().getString(R.string.sms_get_code);
        }
        if ((flags & 0x444L) != 0) {
            StateFlow<Boolean> enabled = mClickHandler != null ? mClickHandler.getButtonEnabledFlow() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, enabled);
            // safeUnbox maps a null Boolean to false, so without a clickHandler or flow the send
            // button is disabled.
            sendEnabled = ViewDataBinding.safeUnbox(enabled != null ? enabled.getValue() : null);
        }
        if ((flags & 0x488L) != 0) {
            StateFlow<String> message = mLoginHandler != null ? mLoginHandler.getErrorMessageFlow() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, message);
            error = message != null ? message.getValue() : null;
        }
        if ((flags & 0x600L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mAccount);
        }
        // 0x500 is the showSmsLogin bit or the full bit. The SMS part and the password part get
        // opposite flags.
        if ((flags & 0x500L) != 0) {
            ViewAdapters.setVisible(this.mboundView2, mShowSmsLogin);
            ViewAdapters.setVisible(this.mboundView5, !mShowSmsLogin);
        }
        if ((flags & 0x411L) != 0) {
            TextViewBindingAdapter.setText(this.etSmsCode, code);
        }
        if ((flags & 0x400L) != 0) {
            // This runs only on a full rebind, so the watcher is installed once rather than on
            // every pass.
            TextViewBindingAdapter.setTextWatcher(this.etSmsCode, null, null, null, etSmsCodeTextListener);
        }
        if ((flags & 0x422L) != 0) {
            TextViewBindingAdapter.setText(this.tvSendSms, sendText);
        }
        if ((flags & 0x444L) != 0) {
            this.tvSendSms.setEnabled(sendEnabled);
        }
        if ((flags & 0x488L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, error);
            // The error line shows only for a non-blank message; null, empty or whitespace-only
            // text hides it.
            ViewAdapters.setVisible(this.mboundView6, error != null && !error.isBlank());
        }
    }
}
