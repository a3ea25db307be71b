/*
 * Concrete binding for fragment_mine. A static table gives each view a slot in an array of 22,
 * mapBindings walks the inflated tree once to fill that array, and the constructor casts each slot
 * into the parent's typed fields. The layout has no variables or expressions of its own, so the
 * dirty flags only track whether a full pass or the included buy-VIP binding needs work.
 * Invalidation, pending checks, lifecycle owner and execution are all forwarded to that child, and
 * mDirtyFlags is read and written while synchronized on the binding.
 */
package com.melmeto.acc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melmeto.acc.app.BR;
import com.melmeto.acc.app.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    // The view in slot 1 holds one include tagged layout_buy_vip; its binding goes in slot 2 and
    // is built from R.layout.layout_buy_vip.
    sIncludes.setIncludes(1, 
        new String[] {"layout_buy_vip"},
        new int[] {2},
        new int[] {R.layout.layout_buy_vip});
    // Slots 0 to 2 are the root, the include's container and the include; views with ids take
    // slots 3 to 21. These are the indices the second constructor reads, e.g. item_about_us at 20
    // becomes itemAboutUs.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scroll_view, 3);
    sViewsWithIds.put(R.id.view_user, 4);
    sViewsWithIds.put(R.id.iv_avatar, 5);
    sViewsWithIds.put(R.id.tv_user_name, 6);
    sViewsWithIds.put(R.id.ll_vip_line, 7);
    sViewsWithIds.put(R.id.iv_vip, 8);
    sViewsWithIds.put(R.id.tv_vip_end_time, 9);
    sViewsWithIds.put(R.id.tv_watch_video, 10);
    sViewsWithIds.put(R.id.item_card, 11);
    sViewsWithIds.put(R.id.item_mine_message, 12);
    sViewsWithIds.put(R.id.message_red_dot, 13);
    sViewsWithIds.put(R.id.item_join_group, 14);
    sViewsWithIds.put(R.id.item_use_change_code, 15);
    sViewsWithIds.put(R.id.item_share_invite_code, 16);
    sViewsWithIds.put(R.id.item_use_invite_code, 17);
    sViewsWithIds.put(R.id.item_setting, 18);
    sViewsWithIds.put(R.id.item_help, 19);
    sViewsWithIds.put(R.id.item_about_us, 20);
    sViewsWithIds.put(R.id.item_test_aux, 21);
  }
  // views
  @NonNull
  public final FrameLayout mboundView0;
  @NonNull
  public final LinearLayout mboundView1;
  // variables
  public long mDirtyFlags = -1L;

  public FragmentMineBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns the filled 22-slot array; the second constructor depends on its indices
    // lining up with sViewsWithIds and sIncludes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count: one observed field, the included binding at local id 0,
    // handled in onFieldChange.
    super(bindingComponent, root, 1
      , (com.melmeto.acc.app.ui.component.custom.SettingItem) bindings[20]
      , (android.widget.TextView) bindings[11]
      , (com.melmeto.acc.app.ui.component.custom.SettingItem) bindings[19]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[12]
      , (com.melmeto.acc.app.ui.component.custom.SettingItem) bindings[18]
      , (com.melmeto.acc.app.ui.component.custom.SettingItem) bindings[16]
      , (com.melmeto.acc.app.ui.component.custom.SettingItem) bindings[21]
      , (android.widget.TextView) bindings[15]
      , (com.melmeto.acc.app.ui.component.custom.SettingItem) bindings[17]
      , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.LinearLayout) bindings[7]
      , (android.view.View) bindings[13]
      , (android.widget.ScrollView) bindings[3]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[10]
      , (com.melmeto.acc.app.databinding.LayoutBuyVipBinding) bindings[2]
      , (android.widget.LinearLayout) bindings[4]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag mapBindings used to find this view, which has no id; the same is done for
    // slot 1 below.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Links the included binding to this one so its rebinds run through this binding's
    // executeBindings.
    setContainedBinding(this.viewBuyVip);
    setRootTag(root);
    // Sets the full-rebind flag and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is flag 1, the full-rebind bit; the child is invalidated too so the included views
        // rebind in the same pass.
        mDirtyFlags = 0x2L;
    }
    viewBuyVip.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the child counts as well, because executeBindings runs it.
    if (viewBuyVip.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports true for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes the same lifecycle owner.
    viewBuyVip.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local id 0 is viewBuyVip, the single observed field declared in the constructor; any
        // other id returns false.
        return onChangeViewBuyVip((com.melmeto.acc.app.databinding.LayoutBuyVipBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewBuyVip(LayoutBuyVipBinding ViewBuyVip, int fieldId) {
    // Only a whole-object change (BR._all) sets flag 0 (0x1); any other field id returns false and
    // schedules nothing. Example: after invalidateAll the flags are 0x2, an _all change makes them
    // 0x3, and executeBindings resets them to 0.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the child runs, so a change arriving during the pass sets its bit
      // again and is not lost.
      mDirtyFlags = 0;
    }
    // There are no expressions of its own; the only work is running the included binding's pending
    // bindings.
    executeBindingsOn(viewBuyVip);
  }
  /* flag mapping
      flag 0 (0x1L): viewBuyVip
      flag 1 (0x2L): null
    flag mapping end*/
}
