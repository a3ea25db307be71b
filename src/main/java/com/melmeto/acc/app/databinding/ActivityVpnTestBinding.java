package com.melmeto.acc.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Plain view binding. getRoot returns null until rootLayout is assigned.
 */
public final class ActivityVpnTestBinding implements ViewBinding {
  public LinearLayout rootLayout;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
