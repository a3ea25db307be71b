/*
 * Holds the three views of the rename dialog in a LinearLayout root. inflate builds the view tree
 * and hands it to bind, which looks up each child by id and throws as soon as one is absent.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeto.acc.app.R;

public final class DialogClicksRenameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView saveText;

  public DialogClicksRenameBinding(@NonNull LinearLayout rootView, @NonNull EditText nameEdit,
      @NonNull TextView cancelText, @NonNull TextView saveText) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
    this.cancelText = cancelText;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClicksRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent with attach set to false and added afterwards only when
    // asked; passing attachToParent as true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_clicks_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClicksRenameBinding bind(@NonNull View rootView) {
    // id always holds the id most recently tried, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.et_name;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in the order name, cancel, save, and the first null skips the rest and leaves
      // the labelled block.
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogClicksRenameBinding((LinearLayout) rootView, nameEdit, cancelText, saveText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so a missing cancel view reports the name of R.id.tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
