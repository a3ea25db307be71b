/*
 * Connects the forget-password screen to a ForgetPasswordViewModel and a LoginRegisterViewModel.
 * Three edit texts display and write back string StateFlows, a text view shows the formatted
 * account, a result text follows thirdInputResult, and two buttons follow boolean flows. Setters
 * and flow callbacks OR bits into mDirtyFlags under the instance lock and request a rebind.
 * executeBindings takes and clears those bits, re-reads and re-registers only the flows whose bits
 * are set, then updates the matching views. Three inverse listeners carry the user's edits back
 * into firstText, secondText and thirdText.
 */
package com.melmeto.acc.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmeto.acc.app.R;

public class FragmentForgetPasswordBindingImpl extends FragmentForgetPasswordBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two checkbox ids binding slots 8 and 9 so mapBindings can find them by id; the
     * views in slots 0 to 7 are found by their binding tags, which the constructor then clears.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cb_password_visible, 8);
        sViewsWithIds.put(R.id.cb_confirm_visible, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Shows the account string built from loginViewModel.account in executeBindings.
     */
    @NonNull
    public final android.widget.TextView mboundView1;
    /**
     * Shows thirdInputResult, and its visibility follows whether that text is blank.
     */
    @NonNull
    public final android.widget.TextView mboundView6;
    // listeners
    public androidx.databinding.InverseBindingListener mFirstInputListener = new androidx.databinding.InverseBindingListener() {
        // Runs when etAccount's text changes, once executeBindings has installed it on a full
        // pass. The edit is dropped when the view model or its firstText flow is null. Setting the
        // flow value notifies the registered observer, which sets bit 0x1 and writes the text back
        // to etAccount on the next pass; TextViewBindingAdapter.setText skips a text that has not
        // changed.
        @Override
        public void onChange() {
            // Pushes the edited text back into forgetPasswordViewModel.firstText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etAccount);
            // localize variables for thread safety
            com.melmeto.acc.app.ui.login.fragments.ForgetPasswordViewModel forgetPasswordViewModel = mForgetPasswordViewModel;
            // forgetPasswordViewModel.firstText != null
            boolean forgetPasswordViewModelFirstTextJavaLangObjectNull = false;
            // forgetPasswordViewModel.firstText
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> forgetPasswordViewModelFirstText = null;


            // The view model is read from the field at call time, so an edit made before
            // setForgetPasswordViewModel is lost.
            forgetPasswordViewModelFirstTextJavaLangObjectNull = (forgetPasswordViewModel) != (null);
            if (forgetPasswordViewModelFirstTextJavaLangObjectNull) {

                // getFirstText may itself return null, hence the second check.
                forgetPasswordViewModelFirstText = forgetPasswordViewModel.getFirstText();

                forgetPasswordViewModelFirstTextJavaLangObjectNull = (forgetPasswordViewModelFirstText) != (null);
                if (forgetPasswordViewModelFirstTextJavaLangObjectNull) {

                    forgetPasswordViewModelFirstText.setValue((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Same path as mFirstInputListener, from etPassword into secondText, whose change later sets
     * bit 0x20.
     */
    public androidx.databinding.InverseBindingListener mSecondInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited text back into forgetPasswordViewModel.secondText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            com.melmeto.acc.app.ui.login.fragments.ForgetPasswordViewModel forgetPasswordViewModel = mForgetPasswordViewModel;
            // forgetPasswordViewModel.secondText != null
            boolean forgetPasswordViewModelSecondTextJavaLangObjectNull = false;
            // forgetPasswordViewModel.secondText
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> forgetPasswordViewModelSecondText = null;


            forgetPasswordViewModelSecondTextJavaLangObjectNull = (forgetPasswordViewModel) != (null);
            if (forgetPasswordViewModelSecondTextJavaLangObjectNull) {

                forgetPasswordViewModelSecondText = forgetPasswordViewModel.getSecondText();

                forgetPasswordViewModelSecondTextJavaLangObjectNull = (forgetPasswordViewModelSecondText) != (null);
                if (forgetPasswordViewModelSecondTextJavaLangObjectNull) {

                    forgetPasswordViewModelSecondText.setValue((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Same path again, from etCaptcha into thirdText, whose change later sets bit 0x2.
     */
    public androidx.databinding.InverseBindingListener mThirdInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited text back into forgetPasswordViewModel.thirdText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCaptcha);
            // localize variables for thread safety
            com.melmeto.acc.app.ui.login.fragments.ForgetPasswordViewModel forgetPasswordViewModel = mForgetPasswordViewModel;
            // forgetPasswordViewModel.thirdText != null
            boolean forgetPasswordViewModelThirdTextJavaLangObjectNull = false;
            // forgetPasswordViewModel.thirdText
            kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> forgetPasswordViewModelThirdText = null;


            forgetPasswordViewModelThirdTextJavaLangObjectNull = (forgetPasswordViewModel) != (null);
            if (forgetPasswordViewModelThirdTextJavaLangObjectNull) {

                forgetPasswordViewModelThirdText = forgetPasswordViewModel.getThirdText();

                forgetPasswordViewModelThirdTextJavaLangObjectNull = (forgetPasswordViewModelThirdText) != (null);
                if (forgetPasswordViewModelThirdTextJavaLangObjectNull) {

                    forgetPasswordViewModelThirdText.setValue((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x40 stand for local flows 0 to 6, 0x80 for a new loginViewModel, 0x100 for a
     * new forgetPasswordViewModel, and 0x200 for a full pass. It starts at -1 (all bits set) until
     * the constructor's invalidateAll narrows it to 0x200.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills 10 slots (0 to 9) from binding tags and sViewsWithIds.
     */
    public FragmentForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, one per flow id 0 to 6. The base class
        // receives slots 9, 8, 5, 4, 2, 3 and 7 in its parameter order.
        super(bindingComponent, root, 7
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.etAccount.setTag(null);
        this.etPassword.setTag(null);
        this.etCaptcha.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvSendCode.setTag(null);
        this.tvConfirm.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough, because every mask tested in
                // executeBindings includes 0x200. Only this bit installs the three text watchers.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 maps to the login view model and id 11 to the forget-password view model. Any
     * other id returns false so the caller knows this layout does not use it. A value of the wrong
     * type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setLoginViewModel((com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel) variable);
        }
        else if (11 == variableId) {
            setForgetPasswordViewModel((com.melmeto.acc.app.ui.login.fragments.ForgetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel LoginViewModel) {
        // Bit 0x80 makes the next pass re-read loginViewModel.account and re-register the binding
        // on it as local field 6.
        this.mLoginViewModel = LoginViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setForgetPasswordViewModel(@Nullable com.melmeto.acc.app.ui.login.fragments.ForgetPasswordViewModel ForgetPasswordViewModel) {
        // Bit 0x100 is part of every forget-password mask, so replacing the view model re-reads
        // all six of its flows and moves the observers to the new ones.
        this.mForgetPasswordViewModel = ForgetPasswordViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateStateFlowRegistration in executeBindings. Each id
        // goes to the handler that sets its dirty bit, for example id 3 to thirdInputResult and
        // bit 0x8. Unknown ids return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeForgetPasswordViewModelFirstText((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeForgetPasswordViewModelThirdText((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeForgetPasswordViewModelEnabledFlag((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeForgetPasswordViewModelThirdInputResult((kotlinx.coroutines.flow.StateFlow<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeForgetPasswordViewModelSendEnabled((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeForgetPasswordViewModelSecondText((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeLoginViewModelAccount((kotlinx.coroutines.flow.MutableStateFlow<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeForgetPasswordViewModelFirstText(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ForgetPasswordViewModelFirstText, int fieldId) {
        // fieldId 0 is a change of the flow's value; any other fieldId is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 sets bit 0x2, which refreshes etCaptcha.
     */
    public final boolean onChangeForgetPasswordViewModelThirdText(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ForgetPasswordViewModelThirdText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2 sets bit 0x4, which refreshes tvConfirm's enabled state.
     */
    public final boolean onChangeForgetPasswordViewModelEnabledFlag(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ForgetPasswordViewModelEnabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3 sets bit 0x8, which refreshes the text and visibility of mboundView6.
     */
    public final boolean onChangeForgetPasswordViewModelThirdInputResult(kotlinx.coroutines.flow.StateFlow<java.lang.String> ForgetPasswordViewModelThirdInputResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 4 sets bit 0x10, which refreshes tvSendCode's clickability.
     */
    public final boolean onChangeForgetPasswordViewModelSendEnabled(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ForgetPasswordViewModelSendEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeForgetPasswordViewModelSecondText(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> ForgetPasswordViewModelSecondText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 6 sets bit 0x40, which rebuilds the account line in mboundView1.
     */
    public final boolean onChangeLoginViewModelAccount(kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> LoginViewModelAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.melmeto.acc.app.ui.login.sms.LoginRegisterViewModel loginViewModel = mLoginViewModel;
        com.melmeto.acc.app.ui.login.fragments.ForgetPasswordViewModel forgetPasswordViewModel = mForgetPasswordViewModel;
        // account line formatted with R.string.account_value
        java.lang.String androidStringAccountValueLoginViewModelAccount = null;
        // forgetPasswordViewModel.firstText.getValue()
        java.lang.String forgetPasswordViewModelFirstTextGetValue = null;
        // forgetPasswordViewModel.secondText.getValue()
        java.lang.String forgetPasswordViewModelSecondTextGetValue = null;
        // forgetPasswordViewModel.thirdText.getValue()
        java.lang.String forgetPasswordViewModelThirdTextGetValue = null;
        // forgetPasswordViewModel.thirdInputResult.getValue()
        java.lang.String forgetPasswordViewModelThirdInputResultGetValue = null;
        // false only when forgetPasswordViewModel.thirdInputResult is blank
        boolean forgetPasswordViewModelThirdInputResultNotBlank = false;
        boolean forgetPasswordViewModelEnabledFlagGetValue = false;
        boolean forgetPasswordViewModelSendEnabledGetValue = false;

        // Mask 0x2c0 matches a changed account flow (0x40), a new loginViewModel (0x80) or a full
        // pass (0x200).
        if ((dirtyFlags & 0x2c0L) != 0) {
                kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> loginViewModelAccount = null;
                if (loginViewModel != null) {
                    // read loginViewModel.account
                    loginViewModelAccount = loginViewModel.getAccount();
                }
                // Passing null when the view model or flow is missing drops any earlier
                // registration at id 6.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 6, loginViewModelAccount);

                java.lang.String loginViewModelAccountGetValue = loginViewModelAccount != null ? loginViewModelAccount.getValue() : null;
                // A missing account value is passed to the format string as null.
                androidStringAccountValueLoginViewModelAccount = mboundView1.getResources().getString(R.string.account_value, loginViewModelAccountGetValue);
        }
        // Mask 0x33f is the union of the six forget-password flow bits with 0x100 and 0x200, so
        // the checks inside run only when at least one of them applies.
        if ((dirtyFlags & 0x33fL) != 0) {

            // Each check below pairs one flow's bit with 0x100 and 0x200. For example, 0x301
            // reloads firstText when it changed, when the view model was replaced, or on a full
            // pass.
            if ((dirtyFlags & 0x301L) != 0) {
                    kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> forgetPasswordViewModelFirstText = null;
                    if (forgetPasswordViewModel != null) {
                        // read forgetPasswordViewModel.firstText
                        forgetPasswordViewModelFirstText = forgetPasswordViewModel.getFirstText();
                    }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, forgetPasswordViewModelFirstText);

                    if (forgetPasswordViewModelFirstText != null) {
                        // read forgetPasswordViewModel.firstText.getValue()
                        forgetPasswordViewModelFirstTextGetValue = forgetPasswordViewModelFirstText.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                    kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> forgetPasswordViewModelThirdText = null;
                    if (forgetPasswordViewModel != null) {
                        // read forgetPasswordViewModel.thirdText
                        forgetPasswordViewModelThirdText = forgetPasswordViewModel.getThirdText();
                    }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, forgetPasswordViewModelThirdText);

                    if (forgetPasswordViewModelThirdText != null) {
                        // read forgetPasswordViewModel.thirdText.getValue()
                        forgetPasswordViewModelThirdTextGetValue = forgetPasswordViewModelThirdText.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                    kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> forgetPasswordViewModelEnabledFlag = null;
                    if (forgetPasswordViewModel != null) {
                        // read forgetPasswordViewModel.enabledFlag
                        forgetPasswordViewModelEnabledFlag = forgetPasswordViewModel.getEnabledFlag();
                    }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, forgetPasswordViewModelEnabledFlag);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(forgetPasswordViewModel.enabledFlag.getValue())
                    forgetPasswordViewModelEnabledFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(forgetPasswordViewModelEnabledFlag != null ? forgetPasswordViewModelEnabledFlag.getValue() : null);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    kotlinx.coroutines.flow.StateFlow<java.lang.String> forgetPasswordViewModelThirdInputResult = null;
                    if (forgetPasswordViewModel != null) {
                        // read forgetPasswordViewModel.thirdInputResult
                        forgetPasswordViewModelThirdInputResult = forgetPasswordViewModel.getThirdInputResult();
                    }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, forgetPasswordViewModelThirdInputResult);

                    if (forgetPasswordViewModelThirdInputResult != null) {
                        // read forgetPasswordViewModel.thirdInputResult.getValue()
                        forgetPasswordViewModelThirdInputResultGetValue = forgetPasswordViewModelThirdInputResult.getValue();
                    }
                    // Examples: null gives !false = true, "   " gives !true = false, and "Wrong
                    // code" gives !false = true.
                    forgetPasswordViewModelThirdInputResultNotBlank = !(forgetPasswordViewModelThirdInputResultGetValue != null ? forgetPasswordViewModelThirdInputResultGetValue.isBlank() : false);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                    kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> forgetPasswordViewModelSendEnabled = null;
                    if (forgetPasswordViewModel != null) {
                        // read forgetPasswordViewModel.sendEnabled
                        forgetPasswordViewModelSendEnabled = forgetPasswordViewModel.getSendEnabled();
                    }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, forgetPasswordViewModelSendEnabled);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(forgetPasswordViewModel.sendEnabled.getValue())
                    forgetPasswordViewModelSendEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(forgetPasswordViewModelSendEnabled != null ? forgetPasswordViewModelSendEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                    kotlinx.coroutines.flow.MutableStateFlow<java.lang.String> forgetPasswordViewModelSecondText = null;
                    if (forgetPasswordViewModel != null) {
                        // read forgetPasswordViewModel.secondText
                        forgetPasswordViewModelSecondText = forgetPasswordViewModel.getSecondText();
                    }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 5, forgetPasswordViewModelSecondText);

                    if (forgetPasswordViewModelSecondText != null) {
                        // read forgetPasswordViewModel.secondText.getValue()
                        forgetPasswordViewModelSecondTextGetValue = forgetPasswordViewModelSecondText.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, forgetPasswordViewModelFirstTextGetValue);
        }
        // Watchers are only attached on a full pass, that is, after construction or invalidateAll.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mFirstInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mSecondInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCaptcha, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mThirdInputListener);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, forgetPasswordViewModelSecondTextGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etCaptcha, forgetPasswordViewModelThirdTextGetValue);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidStringAccountValueLoginViewModelAccount);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, forgetPasswordViewModelThirdInputResultGetValue);
            // The flag computed from thirdInputResult controls this view through visibleIf.
            adapters.DataBindingAdaptersKt.visibleIf(this.mboundView6, forgetPasswordViewModelThirdInputResultNotBlank);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // A null or missing sendEnabled makes tvSendCode not clickable.
            this.tvSendCode.setClickable(forgetPasswordViewModelSendEnabledGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // tvConfirm's enabled state follows enabledFlag, and is false when it is null.
            this.tvConfirm.setEnabled(forgetPasswordViewModelEnabledFlagGetValue);
        }
    }
}
