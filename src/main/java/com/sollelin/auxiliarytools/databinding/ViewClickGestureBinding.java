/*
 * Binds the view_click_gesture layout under a FrameLayout root: a background ImageView and an
 * index TextView. inflate produces the tree unattached, adds it to parent on request, and passes
 * it to bind. bind demands both children and throws a NullPointerException that names the first
 * missing one.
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

/**
 * A click marker: its background shape and the action's number on it.
 */
public final class ViewClickGestureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvIndex;

  private ViewClickGestureBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground,
      @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClickGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView below and not by the inflater, so a null parent
    // works only with attachToParent false.
    View root = inflater.inflate(R.layout.view_click_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClickGestureBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that child's id.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // Unlike the dialog bindings, this root is cast to FrameLayout.
      return new ViewClickGestureBinding((FrameLayout) rootView, ivBackground, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
