/*
 * Wraps the inflated recycler_item_coupon_title root in a binding with no variables, no included
 * layouts and no id-mapped views. The two-argument constructor collects the root into a one-slot
 * array and hands it on, and the second stores it, retags the root and calls invalidateAll. That
 * sets the one dirty bit and schedules a rebind, and executeBindings only resets the bit, so
 * nothing is bound.
 */
package com.melmeto.acc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for recycler_item_coupon_title: the root alone, with no variables and no bound views.
 */
public class RecyclerItemCouponTitleBindingImpl extends RecyclerItemCouponTitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final FrameLayout mboundView0;

    public long dirtyFlags = -1;

    public RecyclerItemCouponTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 leaves room for the root alone, and the null include and id tables mean no child
        // views are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public RecyclerItemCouponTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Returns true for any id without storing anything, since this layout declares no
        // variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
