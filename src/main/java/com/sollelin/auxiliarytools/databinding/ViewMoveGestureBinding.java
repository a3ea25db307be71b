/*
 * Wraps an AbsoluteLayout root that callers assign to the public field; getRoot returns null until
 * they do.
 */
package com.sollelin.auxiliarytools.databinding;

import android.widget.AbsoluteLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewMoveGestureBinding implements ViewBinding {
  public AbsoluteLayout rootView;

  @Override
  public AbsoluteLayout getRoot() {
    return rootView;
  }
}
