/*
 * Creates the starting-accelerate binding by mapping thirteen views of the inflated layout into
 * one array. The constructor hands indices 1 to 12 to the parent's view fields and keeps index 0,
 * the LinearLayout root, for itself. It then clears the tags on the two views found by tag, stores
 * the binding on the root and marks it dirty. With no variables and no observed fields, each
 * rebind's executeBindings only resets that flag.
 */
package com.melmeto.acc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;

/**
 * Binding for fragment_starting_accelerate, with no variables: it hands its views to the parent and binds nothing.
 */
public class FragmentStartingAccelerateBindingImpl extends FragmentStartingAccelerateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id. Slots 0 and 1 are
     * absent, so the root and titleBar are found by their binding tags instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.lottie, 3);
        sViewsWithIds.put(R.id.iv_acc_error, 4);
        sViewsWithIds.put(R.id.tv_progress, 5);
        sViewsWithIds.put(R.id.tv_accelerating_message, 6);
        sViewsWithIds.put(R.id.tv_accelerate_error, 7);
        sViewsWithIds.put(R.id.tv_err_title, 8);
        sViewsWithIds.put(R.id.tv_err_message, 9);
        sViewsWithIds.put(R.id.tv_restart, 10);
        sViewsWithIds.put(R.id.tv_contact_customer, 11);
        sViewsWithIds.put(R.id.tv_version_message, 12);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public long dirtyFlags = -1;

    public FragmentStartingAccelerateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one past the highest slot: 0 is the root, 1 is titleBar, and 2 to 12 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public FragmentStartingAccelerateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.melmeto.acc.app.ui.component.custom.ActionBar) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
        );
        // titleBar and the root were located through their tags; clearing them removes the marker
        // mapBindings used.
        this.titleBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind whose executeBindings does nothing but reset
        // it.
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist; any id is accepted and true is returned without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observed field can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // The only step is the reset, which makes hasPendingBindings false until invalidateAll.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
