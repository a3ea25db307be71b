/*
 * Concrete settings binding that looks up the action bar and three setting rows once by id and
 * passes them to ActivitySettingBinding; with no observed fields or variables, each binding pass
 * only resets the dirty flag.
 */
package com.melmeto.acc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 4 come from these ids and slot 0 is the root LinearLayout, hence the array
        // size 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBar, 1);
        sViewsWithIds.put(R.id.view_account_management, 2);
        sViewsWithIds.put(R.id.view_acc_white_list, 3);
        sViewsWithIds.put(R.id.view_real_name_auth, 4);
    }

    public final LinearLayout mboundView0;

    public long dirtyFlags = -1;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in argument order: the white-list item is slot 3, account management is
        // slot 2 and real-name auth is slot 4.
        super(bindingComponent, root, 0
                , (com.melmeto.acc.app.ui.component.custom.ActionBar) bindings[1]
                , (com.melmeto.acc.app.ui.component.custom.SettingItem) bindings[3]
                , (com.melmeto.acc.app.ui.component.custom.SettingItem) bindings[2]
                , (com.melmeto.acc.app.ui.component.custom.SettingItem) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // dirtyFlags starts at -1, and invalidateAll narrows it to 0x1 before requesting the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass, after which hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
