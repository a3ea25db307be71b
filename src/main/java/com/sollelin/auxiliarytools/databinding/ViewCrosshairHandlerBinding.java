/*
 * Binds the view_crosshair_handler layout, a FrameLayout root, to eighteen typed children: four
 * text and image buttons, a content container, four crosshair images, six RadioButtons, a
 * RadioGroup and two SeekBars. inflate creates the tree and passes its root to bind. bind looks up
 * every child before building the binding, so a binding it returns holds no null field. The first
 * missing id stops the process with a NullPointerException naming that id. The binding stores
 * references only and sets no listeners, checked states or progress values.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollelin.auxiliarytools.R;

public final class ViewCrosshairHandlerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btCloseAndSave;

  @NonNull
  public final ImageView btFold;

  @NonNull
  public final ImageView btOpen;

  @NonNull
  public final TextView btReset;

  @NonNull
  public final FrameLayout handlerContent;

  @NonNull
  public final ImageView ivCrosshair1;

  @NonNull
  public final ImageView ivCrosshair2;

  @NonNull
  public final ImageView ivCrosshair3;

  @NonNull
  public final ImageView ivCrosshair4;

  @NonNull
  public final RadioButton rbBlue;

  @NonNull
  public final RadioButton rbDarkBlue;

  @NonNull
  public final RadioButton rbGreen;

  @NonNull
  public final RadioButton rbPurple;

  @NonNull
  public final RadioButton rbRed;

  @NonNull
  public final RadioButton rbYellow;

  @NonNull
  public final RadioGroup rgColor;

  @NonNull
  public final SeekBar seekAlpha;

  @NonNull
  public final SeekBar seekScale;

  /**
   * Assigns the references without validation; callers using this constructor directly, rather
   * than bind, must supply non-null views from one tree themselves.
   */
  public ViewCrosshairHandlerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btCloseAndSave, @NonNull ImageView btFold, @NonNull ImageView btOpen,
      @NonNull TextView btReset, @NonNull FrameLayout handlerContent,
      @NonNull ImageView ivCrosshair1, @NonNull ImageView ivCrosshair2,
      @NonNull ImageView ivCrosshair3, @NonNull ImageView ivCrosshair4, @NonNull RadioButton rbBlue,
      @NonNull RadioButton rbDarkBlue, @NonNull RadioButton rbGreen, @NonNull RadioButton rbPurple,
      @NonNull RadioButton rbRed, @NonNull RadioButton rbYellow, @NonNull RadioGroup rgColor,
      @NonNull SeekBar seekAlpha, @NonNull SeekBar seekScale) {
    this.rootView = rootView;
    this.btCloseAndSave = btCloseAndSave;
    this.btFold = btFold;
    this.btOpen = btOpen;
    this.btReset = btReset;
    this.handlerContent = handlerContent;
    this.ivCrosshair1 = ivCrosshair1;
    this.ivCrosshair2 = ivCrosshair2;
    this.ivCrosshair3 = ivCrosshair3;
    this.ivCrosshair4 = ivCrosshair4;
    this.rbBlue = rbBlue;
    this.rbDarkBlue = rbDarkBlue;
    this.rbGreen = rbGreen;
    this.rbPurple = rbPurple;
    this.rbRed = rbRed;
    this.rbYellow = rbYellow;
    this.rgColor = rgColor;
    this.seekAlpha = seekAlpha;
    this.seekScale = seekScale;
  }

  /**
   * Returns the root typed as FrameLayout, narrowing the View declared by ViewBinding, so no cast
   * is needed by callers.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCrosshairHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the inflated FrameLayout rather than parent,
    // which is the root bind must receive; adding to parent is done separately when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_crosshair_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCrosshairHandlerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block with id still set to the failing id. Searches
    // run in the order written, so if both bt_fold and seek_scale are absent, only bt_fold is
    // reported and nothing after it is searched.
    missingId: {
      id = R.id.bt_close_and_save;
      // The generic lookup result is cast to the declared type on assignment, so a view of a
      // different class under this id throws ClassCastException instead of failing the null check.
      TextView btCloseAndSave = ViewBindings.findChildViewById(rootView, id);
      if (btCloseAndSave == null) {
        break missingId;
      }

      id = R.id.bt_fold;
      ImageView btFold = ViewBindings.findChildViewById(rootView, id);
      if (btFold == null) {
        break missingId;
      }

      id = R.id.bt_open;
      ImageView btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      TextView btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.handler_content;
      FrameLayout handlerContent = ViewBindings.findChildViewById(rootView, id);
      if (handlerContent == null) {
        break missingId;
      }

      id = R.id.iv_crosshair1;
      ImageView ivCrosshair1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCrosshair1 == null) {
        break missingId;
      }

      id = R.id.iv_crosshair2;
      ImageView ivCrosshair2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCrosshair2 == null) {
        break missingId;
      }

      id = R.id.iv_crosshair3;
      ImageView ivCrosshair3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCrosshair3 == null) {
        break missingId;
      }

      id = R.id.iv_crosshair4;
      ImageView ivCrosshair4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCrosshair4 == null) {
        break missingId;
      }

      id = R.id.rb_blue;
      // Each RadioButton is bound as its own field next to rgColor, so callers can reach a single
      // color button directly without searching the group.
      RadioButton rbBlue = ViewBindings.findChildViewById(rootView, id);
      if (rbBlue == null) {
        break missingId;
      }

      id = R.id.rb_dark_blue;
      RadioButton rbDarkBlue = ViewBindings.findChildViewById(rootView, id);
      if (rbDarkBlue == null) {
        break missingId;
      }

      id = R.id.rb_green;
      RadioButton rbGreen = ViewBindings.findChildViewById(rootView, id);
      if (rbGreen == null) {
        break missingId;
      }

      id = R.id.rb_purple;
      RadioButton rbPurple = ViewBindings.findChildViewById(rootView, id);
      if (rbPurple == null) {
        break missingId;
      }

      id = R.id.rb_red;
      RadioButton rbRed = ViewBindings.findChildViewById(rootView, id);
      if (rbRed == null) {
        break missingId;
      }

      id = R.id.rb_yellow;
      RadioButton rbYellow = ViewBindings.findChildViewById(rootView, id);
      if (rbYellow == null) {
        break missingId;
      }

      id = R.id.rg_color;
      RadioGroup rgColor = ViewBindings.findChildViewById(rootView, id);
      if (rgColor == null) {
        break missingId;
      }

      // seekAlpha and seekScale are only located here; their ranges and current progress come from
      // the layout, not from this binding.
      id = R.id.seek_alpha;
      SeekBar seekAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekAlpha == null) {
        break missingId;
      }

      id = R.id.seek_scale;
      SeekBar seekScale = ViewBindings.findChildViewById(rootView, id);
      if (seekScale == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eighteen lookups succeed; a root of another type
      // throws ClassCastException at this point.
      return new ViewCrosshairHandlerBinding((FrameLayout) rootView, btCloseAndSave, btFold, btOpen,
          btReset, handlerContent, ivCrosshair1, ivCrosshair2, ivCrosshair3, ivCrosshair4, rbBlue,
          rbDarkBlue, rbGreen, rbPurple, rbRed, rbYellow, rgColor, seekAlpha, seekScale);
    }
    // getResourceName converts the failing numeric id into its resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
