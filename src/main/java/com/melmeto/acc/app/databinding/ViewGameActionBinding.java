/*
 * Gives typed access to three child views of the view_game_action layout. inflate builds the tree,
 * optionally adds it to the parent, and passes the root to bind. bind finds each child by id and
 * throws if one is absent. The private constructor is reached only through bind.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeto.acc.app.R;

/**
 * The game action button: its progress background, label and region drop-down.
 */
public final class ViewGameActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDropDown;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAction;

  private ViewGameActionBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDropDown, @NonNull ProgressBar progressBar, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.ivDropDown = ivDropDown;
    this.progressBar = progressBar;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand keeps the returned root the inflated
    // FrameLayout. The parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_game_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameActionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block names exactly the view
    // that was missing.
    missingId: {
      id = R.id.iv_drop_down;
      ImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with a ClassCastException.
      return new ViewGameActionBinding((FrameLayout) rootView, ivDropDown, progressBar, tvAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
