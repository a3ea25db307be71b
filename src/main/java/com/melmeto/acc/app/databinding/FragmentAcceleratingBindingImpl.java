/*
 * Builds the binding for fragment_accelerating by locating its views through an id table. A static
 * block maps twenty-one view ids to slots 1 to 21. The public constructor has mapBindings fill a
 * 22-slot array from that table, and the array constructor casts each slot into the parent field
 * at the same position. It then keeps the root from slot 0 and requests a binding pass, which only
 * clears dirtyFlags.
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
 * Binding for fragment_accelerating, with no variables: it hands its views to the parent and binds nothing.
 */
public class FragmentAcceleratingBindingImpl extends FragmentAcceleratingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once by the static block before any instance exists, and read by mapBindings on every
     * construction.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each entry pairs a view id with its array slot, and the slot must equal the index the
        // constructor casts for the matching field. For example, R.id.tv_delay goes to slot 14,
        // which becomes tvDelay as a RollingTextView. Renumbering an entry without changing the
        // cast below puts a view in the wrong field or throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_open_game, 1);
        sViewsWithIds.put(R.id.btn_stop, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.iv_mode_level1, 4);
        sViewsWithIds.put(R.id.iv_mode_level2, 5);
        sViewsWithIds.put(R.id.iv_mode_level3, 6);
        sViewsWithIds.put(R.id.iv_normal_vip, 7);
        sViewsWithIds.put(R.id.line_chart, 8);
        sViewsWithIds.put(R.id.ll_accelerate_effect, 9);
        sViewsWithIds.put(R.id.ll_mode, 10);
        sViewsWithIds.put(R.id.ll_region, 11);
        sViewsWithIds.put(R.id.text_switcher, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.tv_delay, 14);
        sViewsWithIds.put(R.id.tv_duration, 15);
        sViewsWithIds.put(R.id.tv_game_name, 16);
        sViewsWithIds.put(R.id.tv_mode, 17);
        sViewsWithIds.put(R.id.tv_region, 18);
        sViewsWithIds.put(R.id.tv_speed, 19);
        sViewsWithIds.put(R.id.tv_status, 20);
        sViewsWithIds.put(R.id.tv_total_acc, 21);
    }

    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public long dirtyFlags = -1;

    public FragmentAcceleratingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root slot plus the twenty-one ids above, so the count must cover the highest
        // slot in the table, 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public FragmentAcceleratingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast type must match both the view class in the layout and the parent's parameter
        // type, in slot order 1 to 21.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (com.github.mikephil.charting.charts.LineChart) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (com.melmeto.acc.app.ui.component.custom.TextSwitcher2) bindings[12]
                , (androidx.appcompat.widget.Toolbar) bindings[13]
                , (com.yy.mobile.rollingtextview.RollingTextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (com.yy.mobile.rollingtextview.RollingTextView) bindings[20]
                , (com.yy.mobile.rollingtextview.RollingTextView) bindings[21]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; the twenty-one id-mapped views are left as found.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules the first pass, so hasPendingBindings is true until
        // it runs.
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
        // Holds no variables: any id is accepted and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered (zero local fields), so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, resetting the flag is the entire pass.
            dirtyFlags = 0;
        }
    }
}
