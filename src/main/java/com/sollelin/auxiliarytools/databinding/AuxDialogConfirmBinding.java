/*
 * Holds typed references to the views of the aux_dialog_confirm layout so callers reach them
 * without lookups. inflate always inflates the layout unattached, adds the root to parent itself
 * only when asked, and then hands the root to bind. bind looks for the four required children in
 * turn and builds the binding only when all of them are found. The first one that is absent ends
 * the search and is named in a NullPointerException.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollelin.auxiliarytools.R;

/**
 * The overlay confirm dialog: a message, and confirm and cancel buttons, the confirm one labelled by buttonText.
 */
public final class AuxDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final View cancelButton;

  private AuxDialogConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull TextView buttonText, @NonNull View confirmButton, @NonNull View cancelButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.buttonText = buttonText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuxDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps the choice of attaching here. With
    // attachToParent true, parent must not be null despite its annotation.
    View root = inflater.inflate(R.layout.aux_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuxDialogConfirmBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labelled block as soon as a view is missing, so id still holds that
    // view's id when the exception below is built.
    missingId: {
      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout, and any other root type throws
      // ClassCastException.
      return new AuxDialogConfirmBinding((LinearLayout) rootView, messageText, buttonText, confirmButton, cancelButton);
    }
    // getResourceName turns the missing id into its resource name, so the message names the view
    // instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
