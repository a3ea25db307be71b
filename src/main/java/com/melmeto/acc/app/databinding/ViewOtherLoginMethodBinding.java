/*
 * Gives typed access to three login-method views of the view_other_login_method layout. inflate
 * builds the LinearLayout tree, optionally adds it to the parent, and hands the root to bind. bind
 * finds each child by id in turn and throws on the first one it cannot find, so a returned binding
 * always has all three views.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeto.acc.app.R;

/**
 * The row of other login methods: phone, QQ and WeChat.
 */
public final class ViewOtherLoginMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewLoginPhone;

  @NonNull
  public final View viewLoginQq;

  @NonNull
  public final View viewLoginWechat;

  private ViewOtherLoginMethodBinding(@NonNull LinearLayout rootView, @NonNull View viewLoginPhone, @NonNull View viewLoginQq, @NonNull View viewLoginWechat) {
    this.rootView = rootView;
    this.viewLoginPhone = viewLoginPhone;
    this.viewLoginQq = viewLoginQq;
    this.viewLoginWechat = viewLoginWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOtherLoginMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so the same inflated view always reaches
    // bind. Passing attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.view_other_login_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOtherLoginMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the error message can name the
    // view that failed.
    missingId: {
      id = R.id.view_login_phone;
      View viewLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginPhone == null) {
        break missingId;
      }

      id = R.id.view_login_qq;
      View viewLoginQq = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginQq == null) {
        break missingId;
      }

      id = R.id.view_login_wechat;
      View viewLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginWechat == null) {
        break missingId;
      }

      return new ViewOtherLoginMethodBinding((LinearLayout) rootView, viewLoginPhone, viewLoginQq, viewLoginWechat);
    }
    // getResourceName gives the full package:type/name of the id, which makes the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
