/*
 * Gives typed access to the dialog_click_type layout: one EditText for the interval, a cancel
 * view, and four action buttons. The fields number the buttons zero to three in the order of the
 * single click, double click, long press and move ids, which is the order a caller must rely on
 * when it maps a button to a type. inflate builds the view tree and passes it to bind. bind checks
 * all six children and fails on the first one that is missing.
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
 * The overlay dialog that asks for a click interval and one of four action types.
 */
public final class DialogClickTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText intervalInput;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final View typeZeroButton;

  @NonNull
  public final View typeOneButton;

  @NonNull
  public final View typeTwoButton;

  @NonNull
  public final View typeThreeButton;

  private DialogClickTypeBinding(@NonNull LinearLayout rootView, @NonNull EditText intervalInput,
      @NonNull View cancelButton, @NonNull View typeZeroButton, @NonNull View typeOneButton,
      @NonNull View typeTwoButton, @NonNull View typeThreeButton) {
    this.rootView = rootView;
    this.intervalInput = intervalInput;
    this.cancelButton = cancelButton;
    this.typeZeroButton = typeZeroButton;
    this.typeOneButton = typeOneButton;
    this.typeTwoButton = typeTwoButton;
    this.typeThreeButton = typeThreeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClickTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is set, so
    // parent may be null only in that other case.
    View root = inflater.inflate(R.layout.dialog_click_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClickTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves the failing id behind for the
    // error message.
    missingId: {
      id = R.id.et_time;
      EditText intervalInput = ViewBindings.findChildViewById(rootView, id);
      if (intervalInput == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The ids are checked in the same order the fields are numbered, and type zero corresponds
      // to bt_single_click.
      id = R.id.bt_single_click;
      View typeZeroButton = ViewBindings.findChildViewById(rootView, id);
      if (typeZeroButton == null) {
        break missingId;
      }

      id = R.id.bt_double_click;
      View typeOneButton = ViewBindings.findChildViewById(rootView, id);
      if (typeOneButton == null) {
        break missingId;
      }

      id = R.id.bt_long_press;
      View typeTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (typeTwoButton == null) {
        break missingId;
      }

      id = R.id.bt_move;
      View typeThreeButton = ViewBindings.findChildViewById(rootView, id);
      if (typeThreeButton == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout, so the layout's outer element has to stay a
      // LinearLayout.
      return new DialogClickTypeBinding((LinearLayout) rootView, intervalInput, cancelButton,
          typeZeroButton, typeOneButton, typeTwoButton, typeThreeButton);
    }
    // This is reached only by a break, because the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
