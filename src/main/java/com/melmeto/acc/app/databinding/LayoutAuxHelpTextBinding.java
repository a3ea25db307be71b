/*
 * Wraps an inflated layout_aux_help_text view whose root is itself a TextView, so getRoot and tv
 * return the same object. inflate adds the view to the parent itself only when asked, which needs
 * a non-null parent. bind casts the given view and throws ClassCastException for anything that is
 * not a TextView.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melmeto.acc.app.R;

/**
 * One paragraph of a help page: the root TextView itself.
 */
public final class LayoutAuxHelpTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tv;

  private LayoutAuxHelpTextBinding(@NonNull TextView rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuxHelpTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new view rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.layout_aux_help_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuxHelpTextBinding bind(@NonNull View rootView) {
    TextView tv = (TextView) rootView;
    return new LayoutAuxHelpTextBinding((TextView) rootView, tv);
  }
}
