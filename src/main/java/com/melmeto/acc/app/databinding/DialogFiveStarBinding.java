/*
 * Holds the views of the five-star dialog, which has a FrameLayout root. Five of them are
 * ConstraintLayout guidelines and the rest are two icons and two texts. inflate creates the tree
 * from dialog_five_star and passes it to bind. bind finds each child by id and either returns a
 * complete binding or throws naming the first missing id.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeto.acc.app.R;

/**
 * Every field is final and set once in the constructor, so a returned binding always has all nine
 * views.
 */
public final class DialogFiveStarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The five Guideline fields are non-null references found by id like any other child view.
   */
  @NonNull
  public final Guideline buttonBottomGuideline;

  @NonNull
  public final Guideline buttonTopGuideline;

  @NonNull
  public final Guideline contentEndGuideline;

  @NonNull
  public final Guideline contentStartGuideline;

  @NonNull
  public final Guideline contentTopGuideline;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final ImageView fiveStarIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor assigns only what bind found; it performs no lookups or checks of its own.
   */
  public DialogFiveStarBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline buttonBottomGuideline, @NonNull Guideline buttonTopGuideline,
      @NonNull Guideline contentEndGuideline, @NonNull Guideline contentStartGuideline,
      @NonNull Guideline contentTopGuideline, @NonNull ImageView feedbackIcon,
      @NonNull ImageView fiveStarIcon, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonBottomGuideline = buttonBottomGuideline;
    this.buttonTopGuideline = buttonTopGuideline;
    this.contentEndGuideline = contentEndGuideline;
    this.contentStartGuideline = contentStartGuideline;
    this.contentTopGuideline = contentTopGuideline;
    this.feedbackIcon = feedbackIcon;
    this.fiveStarIcon = fiveStarIcon;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiveStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false even when parent is given, and is added
    // afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_five_star, parent, false);
    // A null parent together with attachToParent set to true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFiveStarBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a break leaves the block it still holds the id
    // that failed.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. The order
    // of lookups decides which id is reported when several are missing. For example, if both
    // R.id.content_top and R.id.tv_title are absent, the message names content_top because it is
    // checked first.
    missingId: {
      id = R.id.button_bottom;
      Guideline buttonBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      // A null result means the root has no descendant with this id, so the binding cannot be
      // built.
      if (buttonBottomGuideline == null) {
        break missingId;
      }

      id = R.id.button_top;
      Guideline buttonTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopGuideline == null) {
        break missingId;
      }

      id = R.id.content_end;
      Guideline contentEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentEndGuideline == null) {
        break missingId;
      }

      id = R.id.content_start;
      Guideline contentStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentStartGuideline == null) {
        break missingId;
      }

      id = R.id.content_top;
      Guideline contentTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (contentTopGuideline == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.iv_five_star;
      ImageView fiveStarIcon = ViewBindings.findChildViewById(rootView, id);
      if (fiveStarIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root has another type throws
      // ClassCastException here.
      return new DialogFiveStarBinding((FrameLayout) rootView, buttonBottomGuideline,
          buttonTopGuideline, contentEndGuideline, contentStartGuideline, contentTopGuideline,
          feedbackIcon, fiveStarIcon, messageText, titleText);
    }
    // Runs only after a break; getResourceName turns the failing id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
