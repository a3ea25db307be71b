/*
 * Binds the dialog_set_time layout: the time field, the cancel view and the confirm view. inflate
 * produces an unattached root, adds it to parent when asked, then calls bind. bind verifies each
 * child by id in turn and raises a NullPointerException naming the first missing resource, so a
 * binding that bind returns has all three views.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollelin.auxiliarytools.R;

/**
 * The overlay dialog that asks for a time.
 */
public final class DialogSetTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText timeInput;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final View confirmButton;

  private DialogSetTimeBinding(@NonNull LinearLayout rootView, @NonNull EditText timeInput, @NonNull View cancelButton, @NonNull View confirmButton) {
    this.rootView = rootView;
    this.timeInput = timeInput;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards means a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_set_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetTimeBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it points at the child that was not
    // found.
    missingId: {
      id = R.id.et_time;
      EditText timeInput = ViewBindings.findChildViewById(rootView, id);
      if (timeInput == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the layout's root element changes
      // type.
      return new DialogSetTimeBinding((LinearLayout) rootView, timeInput, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
