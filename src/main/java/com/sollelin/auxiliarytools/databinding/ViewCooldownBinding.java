/*
 * Holds typed references to the four CooldownTimeView children of the view_cooldown layout, whose
 * root is a LinearLayout. inflate builds the view tree and hands it to bind. bind looks up each
 * child by id in a fixed order. It either returns a binding holding all five references or throws,
 * naming the first id it could not find. The fields are final, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.ui.cooldown.item.CooldownTimeView;

public final class ViewCooldownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CooldownTimeView cooldown1;

  @NonNull
  public final CooldownTimeView cooldown2;

  @NonNull
  public final CooldownTimeView cooldown3;

  @NonNull
  public final CooldownTimeView cooldown4;

  public ViewCooldownBinding(@NonNull LinearLayout rootView, @NonNull CooldownTimeView cooldown1,
      @NonNull CooldownTimeView cooldown2, @NonNull CooldownTimeView cooldown3,
      @NonNull CooldownTimeView cooldown4) {
    this.rootView = rootView;
    this.cooldown1 = cooldown1;
    this.cooldown2 = cooldown2;
    this.cooldown3 = cooldown3;
    this.cooldown4 = cooldown4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCooldownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root rather than
    // parent, so bind receives the LinearLayout itself; attaching is then done by hand only when
    // asked.
    View root = inflater.inflate(R.layout.view_cooldown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCooldownBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each step sets id before searching, and the first null lookup breaks out of this block to
    // the code below, which reports that id. For example, if both cooldown2 and cooldown4 are
    // absent, the search stops at cooldown2, only cooldown2 is named, and cooldown3 and cooldown4
    // are never looked up.
    missingId: {
      id = R.id.cooldown1;
      CooldownTimeView cooldown1 = ViewBindings.findChildViewById(rootView, id);
      if (cooldown1 == null) {
        break missingId;
      }

      id = R.id.cooldown2;
      CooldownTimeView cooldown2 = ViewBindings.findChildViewById(rootView, id);
      if (cooldown2 == null) {
        break missingId;
      }

      id = R.id.cooldown3;
      CooldownTimeView cooldown3 = ViewBindings.findChildViewById(rootView, id);
      if (cooldown3 == null) {
        break missingId;
      }

      id = R.id.cooldown4;
      CooldownTimeView cooldown4 = ViewBindings.findChildViewById(rootView, id);
      if (cooldown4 == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all four children were found.
      return new ViewCooldownBinding((LinearLayout) rootView, cooldown1, cooldown2, cooldown3,
          cooldown4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
