/*
 * Connects the invite-friends layout to the twelve view fields of DialogInviteFriendsBinding. The
 * static table gives each id a slot. mapBindings gathers a thirteen-slot array from the inflated
 * tree, and the second constructor casts every slot into base-constructor order. A single dirty
 * bit set on construction and by invalidateAll and cleared by executeBindings is the only state;
 * no view is updated by a binding pass.
 */
package com.melmeto.acc.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melmeto.acc.app.R;

public class DialogInviteFriendsBindingImpl extends DialogInviteFriendsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Twelve ids take slots 1 to 12, leaving slot 0 for the LinearLayout root.
        sViewsWithIds.put(R.id.dialog_content, 1);
        sViewsWithIds.put(R.id.tv_helpful_message, 2);
        sViewsWithIds.put(R.id.invite_card, 3);
        sViewsWithIds.put(R.id.tv_invite_code, 4);
        sViewsWithIds.put(R.id.tv_copy, 5);
        sViewsWithIds.put(R.id.ll_share, 6);
        sViewsWithIds.put(R.id.iv_share_qq, 7);
        sViewsWithIds.put(R.id.iv_share_wx, 8);
        sViewsWithIds.put(R.id.iv_share_wx_circle, 9);
        sViewsWithIds.put(R.id.iv_share_link, 10);
        sViewsWithIds.put(R.id.tv_invite_desc, 11);
        sViewsWithIds.put(R.id.iv_close, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public DialogInviteFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public DialogInviteFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are reordered from slot order: slot 1, R.id.dialog_content, becomes the
        // ConstraintLayout rootView, and slot 12, R.id.iv_close, is passed third as closeIcon.
        // Each cast must match the view type in the layout or a ClassCastException is thrown here.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.cardview.widget.CardView) bindings[3], (android.widget.ImageView) bindings[12], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[8], (android.widget.ImageView) bindings[9], (android.widget.LinearLayout) bindings[6], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[11]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag used; setting it makes hasPendingBindings return true until
            // the next pass.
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
        boolean variableSet = true;
        // Stores nothing and returns true for any id.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No local fields exist, so false is returned for every change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resets the flag without touching any view.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
