/*
 * Binds the view_cooldown_handler layout, whose root is a ConstraintLayout, to eighteen typed
 * child references: buttons and texts, a name field, containers, two WheelView pickers, a
 * RecyclerView and a Switch. Callers get a binding either from inflate, which creates the tree and
 * passes it on, or from bind, given a tree they already hold. bind resolves every child before
 * constructing anything, so a binding it returns has no null field. A layout lacking any required
 * id fails at once with a NullPointerException naming that id. The binding only holds references;
 * it adds no listeners and keeps no other state.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollelin.auxiliarytools.R;
import com.zyyoona7.wheel.WheelView;

public final class ViewCooldownHandlerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btOpen;

  @NonNull
  public final TextView delete;

  @NonNull
  public final EditText etName;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout handlerContent;

  @NonNull
  public final ImageView handlerEnd;

  @NonNull
  public final ImageView handlerStart;

  @NonNull
  public final LinearLayout llCooldownTimeWheel;

  @NonNull
  public final LinearLayout llDrag;

  @NonNull
  public final LinearLayout llSaveAndDelete;

  @NonNull
  public final WheelView minute;

  @NonNull
  public final RecyclerView rvCooldownList;

  @NonNull
  public final TextView save;

  @NonNull
  public final WheelView second;

  @NonNull
  public final Switch switchShowCooldown;

  @NonNull
  public final TextView tvCooldownTips;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTips;

  /**
   * Stores the references as given, without checking them. Only bind ensures they are non-null and
   * come from one tree, so code calling this constructor directly has to keep that rule itself.
   */
  public ViewCooldownHandlerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btOpen,
      @NonNull TextView delete, @NonNull EditText etName, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout handlerContent, @NonNull ImageView handlerEnd,
      @NonNull ImageView handlerStart, @NonNull LinearLayout llCooldownTimeWheel,
      @NonNull LinearLayout llDrag, @NonNull LinearLayout llSaveAndDelete, @NonNull WheelView minute,
      @NonNull RecyclerView rvCooldownList, @NonNull TextView save, @NonNull WheelView second,
      @NonNull Switch switchShowCooldown, @NonNull TextView tvCooldownTips,
      @NonNull TextView tvReset, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btOpen = btOpen;
    this.delete = delete;
    this.etName = etName;
    this.flContainer = flContainer;
    this.handlerContent = handlerContent;
    this.handlerEnd = handlerEnd;
    this.handlerStart = handlerStart;
    this.llCooldownTimeWheel = llCooldownTimeWheel;
    this.llDrag = llDrag;
    this.llSaveAndDelete = llSaveAndDelete;
    this.minute = minute;
    this.rvCooldownList = rvCooldownList;
    this.save = save;
    this.second = second;
    this.switchShowCooldown = switchShowCooldown;
    this.tvCooldownTips = tvCooldownTips;
    this.tvReset = tvReset;
    this.tvTips = tvTips;
  }

  /**
   * Narrows the View declared by ViewBinding to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCooldownHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the inflated ConstraintLayout instead of
    // parent, which bind needs as its root; the later addView attaches it only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_cooldown_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCooldownHandlerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the id that failed. Order matters for the message: if neither save nor tv_tips
    // exists, the search stops at save, which comes first, and tv_tips is never searched.
    missingId: {
      id = R.id.bt_open;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of another type under this id throws ClassCastException rather than reaching the null
      // check.
      ImageView btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.handler_content;
      FrameLayout handlerContent = ViewBindings.findChildViewById(rootView, id);
      if (handlerContent == null) {
        break missingId;
      }

      id = R.id.handler_end;
      ImageView handlerEnd = ViewBindings.findChildViewById(rootView, id);
      if (handlerEnd == null) {
        break missingId;
      }

      id = R.id.handler_start;
      ImageView handlerStart = ViewBindings.findChildViewById(rootView, id);
      if (handlerStart == null) {
        break missingId;
      }

      id = R.id.ll_cooldown_time_wheel;
      LinearLayout llCooldownTimeWheel = ViewBindings.findChildViewById(rootView, id);
      if (llCooldownTimeWheel == null) {
        break missingId;
      }

      id = R.id.ll_drag;
      LinearLayout llDrag = ViewBindings.findChildViewById(rootView, id);
      if (llDrag == null) {
        break missingId;
      }

      id = R.id.ll_save_and_delete;
      LinearLayout llSaveAndDelete = ViewBindings.findChildViewById(rootView, id);
      if (llSaveAndDelete == null) {
        break missingId;
      }

      id = R.id.minute;
      // minute and second are looked up like the other children; only the id and the WheelView
      // type are checked here, and nothing about their values or ranges is set.
      WheelView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.rv_cooldown_list;
      RecyclerView rvCooldownList = ViewBindings.findChildViewById(rootView, id);
      if (rvCooldownList == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.switch_show_cooldown;
      Switch switchShowCooldown = ViewBindings.findChildViewById(rootView, id);
      if (switchShowCooldown == null) {
        break missingId;
      }

      id = R.id.tv_cooldown_tips;
      TextView tvCooldownTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCooldownTips == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eighteen lookups succeed, so a wrong
      // root type surfaces only for a layout that is otherwise complete.
      return new ViewCooldownHandlerBinding((ConstraintLayout) rootView, btOpen, delete, etName,
          flContainer, handlerContent, handlerEnd, handlerStart, llCooldownTimeWheel, llDrag,
          llSaveAndDelete, minute, rvCooldownList, save, second, switchShowCooldown,
          tvCooldownTips, tvReset, tvTips);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
