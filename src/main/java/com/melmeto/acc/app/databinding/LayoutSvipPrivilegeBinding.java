/*
 * Wraps layout_svip_privilege, whose root is a LinearLayout and which exposes no child views.
 * inflate adds the view to the parent itself only when asked, which needs a non-null parent. bind
 * casts the given view and throws ClassCastException for any other type.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melmeto.acc.app.R;

/**
 * The SVIP privilege block of the VIP center; no view of it is read by name.
 */
public final class LayoutSvipPrivilegeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutSvipPrivilegeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSvipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new view rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.layout_svip_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSvipPrivilegeBinding bind(@NonNull View rootView) {
    return new LayoutSvipPrivilegeBinding((LinearLayout) rootView);
  }
}
