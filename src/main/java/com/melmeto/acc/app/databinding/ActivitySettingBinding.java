/*
 * Abstract binding for the settings layout that exposes its action bar and three SettingItem rows
 * and inflates R.layout.activity_setting through the data binding library;
 * ActivitySettingBindingImpl extends it and supplies the found views.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.component.custom.ActionBar;
import com.melmeto.acc.app.ui.component.custom.SettingItem;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final ActionBar actionBar;

    @NonNull
    public final SettingItem accWhiteListItem;

    @NonNull
    public final SettingItem accountManagementItem;

    @NonNull
    public final SettingItem realNameAuthItem;

    /**
     * Arguments come in the order action bar, white-list item, account-management item,
     * real-name-auth item, and the subclass must match this order when casting its array slots.
     */
    public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ActionBar actionBar, SettingItem accWhiteListItem, SettingItem accountManagementItem
            , SettingItem realNameAuthItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.accWhiteListItem = accWhiteListItem;
        this.accountManagementItem = accountManagementItem;
        this.realNameAuthItem = realNameAuthItem;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // No parent is given and attachToParent is false, so the returned root is not yet in any
        // view hierarchy.
        return (ActivitySettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, null, false
                , component);
    }

}
