/*
 * Binds the view_cooldown_time layout, whose root is a FrameLayout, to five children: a play icon,
 * two text views and two plain views. inflate creates the tree and delegates to bind. bind finds
 * each child by id in order and stops at the first one missing, throwing with that id's resource
 * name. A binding it returns has every field set.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollelin.auxiliarytools.R;

public final class ViewCooldownTimeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewBorder;

  public ViewCooldownTimeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPlay,
      @NonNull TextView name, @NonNull TextView tvTime, @NonNull View viewBackground,
      @NonNull View viewBorder) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.name = name;
    this.tvTime = tvTime;
    this.viewBackground = viewBackground;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCooldownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout root that bind expects; attaching to
    // parent happens afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_cooldown_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCooldownTimeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // id is set before each search so that breaking out on a null result leaves the failing id for
    // the error message. If iv_play is missing, the message names iv_play, even when later ids are
    // also absent.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_background;
      // viewBackground and viewBorder are bound as plain View, so only their presence is checked
      // and callers get no narrower type.
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException after
      // the lookups succeed.
      return new ViewCooldownTimeBinding((FrameLayout) rootView, ivPlay, name, tvTime,
          viewBackground, viewBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
