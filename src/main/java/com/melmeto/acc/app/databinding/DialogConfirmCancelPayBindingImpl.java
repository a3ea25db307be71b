/*
 * Connects the cancel-payment confirmation layout to the ten view fields of its base binding.
 * sViewsWithIds gives each view a slot, mapBindings gathers the views into an eleven-slot array,
 * and the second constructor casts each slot into the position the base constructor expects. Dirty
 * state is a single bit: construction and invalidateAll set it and schedule a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.melmeto.acc.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmeto.acc.app.R;

public class DialogConfirmCancelPayBindingImpl extends DialogConfirmCancelPayBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the LinearLayout with R.id.layout_root, which is separate from the
        // ConstraintLayout root kept in slot 0.
        sViewsWithIds.put(R.id.layout_root, 1);
        sViewsWithIds.put(R.id.tv_message, 2);
        sViewsWithIds.put(R.id.tv_count_down_shadow, 3);
        sViewsWithIds.put(R.id.tv_count_down_right_shadow, 4);
        sViewsWithIds.put(R.id.tv_count_down, 5);
        sViewsWithIds.put(R.id.tv_count_down_right, 6);
        sViewsWithIds.put(R.id.tv_leave, 7);
        sViewsWithIds.put(R.id.iv_continue_pay, 8);
        sViewsWithIds.put(R.id.view_continue_base_line, 9);
        sViewsWithIds.put(R.id.iv_close, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public DialogConfirmCancelPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers the root in slot 0 plus the ten ids mapped to slots 1 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public DialogConfirmCancelPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base constructor: slot 10, R.id.iv_close, goes first as
        // an ImageView, and slot 8, R.id.iv_continue_pay, goes second cast to TextView.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[10], (android.widget.TextView) bindings[8], (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[2], (android.view.View) bindings[9]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind asks the framework for a later executeBindings pass rather than running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // The switch has no cases, so a change to any field is reported as not handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
