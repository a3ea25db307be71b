/*
 * Binds the view_skill_range_delete layout, whose root is a ConstraintLayout, to five children:
 * cancel and confirm texts, a delete text, a tip text and a plain view. inflate creates the tree
 * and hands it to bind. bind looks up each child in a fixed order and throws at the first missing
 * one, naming its resource id. A binding it returns has all six fields set.
 */
package com.sollelin.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollelin.auxiliarytools.R;

public final class ViewSkillRangeDeleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView delTxt;

  @NonNull
  public final View delView;

  @NonNull
  public final TextView tipTxt;

  public ViewSkillRangeDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull TextView delTxt,
      @NonNull View delView, @NonNull TextView tipTxt) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.delTxt = delTxt;
    this.delView = delView;
    this.tipTxt = tipTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkillRangeDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, so bind receives the
    // ConstraintLayout root; attaching is done by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_skill_range_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkillRangeDeleteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // id is updated before each search, so breaking out on a null result leaves the failing id for
    // the message. If cancel_btn and tip_txt are both missing, the search ends at cancel_btn, and
    // only that id is named.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.del_txt;
      TextView delTxt = ViewBindings.findChildViewById(rootView, id);
      if (delTxt == null) {
        break missingId;
      }

      id = R.id.del_view;
      // delView is bound as a plain View, so only its presence is checked here and callers receive
      // no narrower type.
      View delView = ViewBindings.findChildViewById(rootView, id);
      if (delView == null) {
        break missingId;
      }

      id = R.id.tip_txt;
      TextView tipTxt = ViewBindings.findChildViewById(rootView, id);
      if (tipTxt == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException once all
      // lookups have succeeded.
      return new ViewSkillRangeDeleteBinding((ConstraintLayout) rootView, cancelBtn, confirmBtn,
          delTxt, delView, tipTxt);
    }
    // getResourceName turns the numeric id into its resource name, so the thrown message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
