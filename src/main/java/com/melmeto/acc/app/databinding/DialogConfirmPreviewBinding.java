/*
 * Wraps an already inflated CardView as this dialog's binding; it looks up no children, and
 * getRoot returns the view given to the constructor.
 */
package com.melmeto.acc.app.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogConfirmPreviewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public DialogConfirmPreviewBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }
}
