/*
 * Concrete theme binding that finds five TextViews by id once, hands them to ActivityThemeBinding
 * and keeps the root ScrollView; with nothing observed and no variables, each binding pass only
 * resets the dirty flag.
 */
package com.melmeto.acc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;

public class ActivityThemeBindingImpl extends ActivityThemeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids fill slots 1 to 5 and the root ScrollView is slot 0, so mapBindings gets size 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_change_color, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
        sViewsWithIds.put(R.id.tv_privacy, 3);
        sViewsWithIds.put(R.id.tv_remove_change_color, 4);
        sViewsWithIds.put(R.id.tv_loading, 5);
    }

    public final ScrollView mboundView0;

    public long dirtyFlags = -1;

    public ActivityThemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ActivityThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The loading text comes from slot 5, while privacy and remove-change-color use slots 3
        // and 4, so argument order differs from slot order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the initial -1 to 0x1 and requests the first pass.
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
        // Every id is reported as set, though nothing is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the mask; no view value is written.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
