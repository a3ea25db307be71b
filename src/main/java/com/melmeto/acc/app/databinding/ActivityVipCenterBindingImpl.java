/*
 * Concrete VIP-center binding that maps 27 views of a 30-slot layout into ActivityVipCenterBinding
 * and keeps the root RelativeLayout, an inner LinearLayout and a LayoutSvipPrivilegeBinding over
 * slot 2. It observes no fields and keeps no variables, so invalidateAll only sets one dirty bit
 * and executeBindings only clears it. The privilege binding is created with bind rather than
 * registered as an include, so this class does not invalidate it, check it for pending work or run
 * its bindings.
 */
package com.melmeto.acc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;

public class ActivityVipCenterBindingImpl extends ActivityVipCenterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids fill slots 3 to 29; slots 0 to 2 are the root, the inner LinearLayout and the view
        // wrapped by mboundView2, giving 30 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 3);
        sViewsWithIds.put(R.id.user_line, 4);
        sViewsWithIds.put(R.id.iv_head_icon, 5);
        sViewsWithIds.put(R.id.headicon_end, 6);
        sViewsWithIds.put(R.id.tv_username, 7);
        sViewsWithIds.put(R.id.iv_badge, 8);
        sViewsWithIds.put(R.id.username_end, 9);
        sViewsWithIds.put(R.id.tv_vip_out_of_date, 10);
        sViewsWithIds.put(R.id.rv_vip_package, 11);
        sViewsWithIds.put(R.id.tv_month_cost_notify, 12);
        sViewsWithIds.put(R.id.ll_coupon, 13);
        sViewsWithIds.put(R.id.tv_available_coupon_message, 14);
        sViewsWithIds.put(R.id.rg_pay_method, 15);
        sViewsWithIds.put(R.id.rb_pay_wechat, 16);
        sViewsWithIds.put(R.id.rb_pay_alipay, 17);
        sViewsWithIds.put(R.id.rb_pay_alipay_pre_order, 18);
        sViewsWithIds.put(R.id.tv_vip_right, 19);
        sViewsWithIds.put(R.id.tv_my_order, 20);
        sViewsWithIds.put(R.id.tv_vip_policy, 21);
        sViewsWithIds.put(R.id.ll_policy, 22);
        sViewsWithIds.put(R.id.cb_agree_vip_contract, 23);
        sViewsWithIds.put(R.id.tv_vip_contract, 24);
        sViewsWithIds.put(R.id.tv_pre_order_contract, 25);
        sViewsWithIds.put(R.id.ll_coupon_result, 26);
        sViewsWithIds.put(R.id.tv_coupon_result, 27);
        sViewsWithIds.put(R.id.tv_total, 28);
        sViewsWithIds.put(R.id.tv_pay, 29);
    }

    public final RelativeLayout mboundView0;
    public final LinearLayout mboundView1;
    /**
     * Not a contained binding: nothing here forwards invalidation, the lifecycle owner or binding
     * passes to it.
     */
    public final LayoutSvipPrivilegeBinding mboundView2;

    public long dirtyFlags = -1;

    public ActivityVipCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count, one more than the highest index used, 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    public ActivityVipCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot numbers: for example, the
        // CheckBox from slot 23 comes second, and the two Barriers come from slots 6 and 9.
        super(bindingComponent, root, 0
                , (com.melmeto.acc.app.ui.component.custom.ActionBar) bindings[3]
                , (android.widget.CheckBox) bindings[23]
                , (androidx.constraintlayout.widget.Barrier) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.RadioButton) bindings[17]
                , (android.widget.RadioButton) bindings[18]
                , (android.widget.RadioButton) bindings[16]
                , (android.widget.RadioGroup) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.Barrier) bindings[9]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // When mapBindings found no view for slot 2, the field stays null, so code using
        // mboundView2 has to allow for null.
        this.mboundView2 = bindings[2] == null ? null : LayoutSvipPrivilegeBinding.bind((android.view.View) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit 0x1, replacing the initial -1; the privilege binding is not
            // invalidated with it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own mask is checked.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field slots were requested, so there is nothing to dispatch.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the mask is the entire pass; no view is updated here.
            dirtyFlags = 0;
        }
    }
}
