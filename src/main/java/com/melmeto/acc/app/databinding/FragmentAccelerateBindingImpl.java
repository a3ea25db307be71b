/*
 * Wraps the inflated fragment_accelerate layout. The public constructor has mapBindings fill a
 * nine-slot array. The array constructor hands slots 1 to 8 to the parent's named fields, keeps
 * the root LinearLayout from slot 0 and marks the binding dirty. With no variables or observables,
 * the binding pass only clears the flag.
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
 * Binding for fragment_accelerate, with no variables: it hands its views to the parent and binds nothing.
 */
public class FragmentAccelerateBindingImpl extends FragmentAccelerateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public long dirtyFlags = -1;

    public FragmentAccelerateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are the root at 0 plus eight views. With sViewsWithIds null, mapBindings
        // fills slots 1 to 8 only from views the layout marks with binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FragmentAccelerateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the parent constructor: slot 1 becomes keywordInput, slot 2
        // downloadButton, and so on to slot 8 for rvGames.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[1]
                , (com.melmeto.acc.app.ui.component.custom.DownloadAnimIcon) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        );
        // mapBindings has already read these tags, so clearing them leaves each view's tag free
        // for app code. A slot left null would throw here.
        this.keywordInput.setTag(null);
        this.downloadButton.setTag(null);
        this.tvVipTip.setTag(null);
        this.tvQqGroup.setTag(null);
        this.rvBanners.setTag(null);
        this.rvModes.setTag(null);
        this.rvTools.setTag(null);
        this.rvGames.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass just marks the binding clean.
            dirtyFlags = 0;
        }
    }
}
