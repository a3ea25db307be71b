package com.melmeto.acc.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Plain view binding over the root layout it is created with.
 */
public final class ActivityVpnTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public ActivityVpnTestBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
