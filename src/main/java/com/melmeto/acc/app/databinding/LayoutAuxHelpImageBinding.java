/*
 * View binding for a help image item whose root is a RatioView holding an ImageView. inflate
 * inflates the layout detached, adds the root to the parent when asked, then calls bind. bind
 * finds the image by id, throws NullPointerException naming the id if it is missing, and uses the
 * root itself as the ratio view.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.component.custom.RatioView;

/**
 * One picture of a help page: the ratio frame that sizes it, and the image inside.
 */
public final class LayoutAuxHelpImageBinding implements ViewBinding {
  @NonNull
  private final RatioView rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RatioView rv;

  private LayoutAuxHelpImageBinding(@NonNull RatioView rootView, @NonNull ImageView iv, @NonNull RatioView rv) {
    this.rootView = rootView;
    this.iv = iv;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RatioView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuxHelpImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_aux_help_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuxHelpImageBinding bind(@NonNull View rootView) {
    int id = R.id.iv;
    ImageView iv = ViewBindings.findChildViewById(rootView, id);
    if (iv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rv is the root itself, so rv and getRoot() return the same object. If the layout root is not
    // a RatioView, the cast throws ClassCastException.
    RatioView rv = (RatioView) rootView;
    return new LayoutAuxHelpImageBinding((RatioView) rootView, iv, rv);
  }
}
