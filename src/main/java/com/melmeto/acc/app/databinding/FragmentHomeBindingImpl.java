/*
 * Fills in the home binding by mapping eleven id-bearing views to slots 1 to 11, with the root
 * ConstraintLayout at slot 0. The constructor passes those slots to the base class in its
 * alphabetical parameter order, clears the root's tag and calls invalidateAll. With no variables
 * or observed fields, executeBindings only clears the dirty bit.
 */
package com.melmeto.acc.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmeto.acc.app.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id gets the slot that the constructor later reads; changing a number here means
        // changing the matching bindings index below.
        sViewsWithIds.put(R.id.view_action_bar_bg, 1);
        sViewsWithIds.put(R.id.guideline_page_top, 2);
        sViewsWithIds.put(R.id.guideline_page_start, 3);
        sViewsWithIds.put(R.id.guideline_page_end, 4);
        sViewsWithIds.put(R.id.tv_choice, 5);
        sViewsWithIds.put(R.id.tv_ranking_list, 6);
        sViewsWithIds.put(R.id.tv_classify, 7);
        sViewsWithIds.put(R.id.indicator, 8);
        sViewsWithIds.put(R.id.tv_search, 9);
        sViewsWithIds.put(R.id.iv_download_button, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover the root at 0 and the eleven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 4 (guideline_page_end) goes first because the base parameter
        // guidelinePageEnd comes first alphabetically.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.view.View) bindings[8]
            , (com.melmeto.acc.app.ui.component.custom.DownloadAnimIcon) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root carried a binding tag; the others were found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a pending pass, which has nothing to bind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for every id although the value is discarded.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bit ends the pending state reported by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
}
