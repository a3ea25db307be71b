/*
 * Declares the views of the invite-friends dialog for a subclass to supply. They are an inner
 * ConstraintLayout, the invite card, five icons, a share row and four texts. Both inflate methods
 * reach inflateInternal with the dialog_invite_friends layout. The three-argument form fills in
 * DataBindingUtil's default component.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;

public abstract class DialogInviteFriendsBinding extends ViewDataBinding {
  /**
   * DialogInviteFriendsBindingImpl fills this from slot 1, the R.id.dialog_content view, not from
   * the LinearLayout that is the layout root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView inviteCard;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView shareLinkIcon;

  @NonNull
  public final ImageView shareQqIcon;

  @NonNull
  public final ImageView shareWxIcon;

  @NonNull
  public final ImageView shareWxCircleIcon;

  /**
   * shareLayout holds the row that contains the share icons; the icons are also kept as separate
   * fields.
   */
  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView helpfulMessageText;

  @NonNull
  public final TextView inviteCodeText;

  @NonNull
  public final TextView inviteDescText;

  /**
   * Parameters arrive already cast by the subclass, and the constructor only stores them after the
   * superclass records the component, root and field count.
   */
  public DialogInviteFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootView, CardView inviteCard, ImageView closeIcon, ImageView shareLinkIcon,
      ImageView shareQqIcon, ImageView shareWxIcon, ImageView shareWxCircleIcon,
      LinearLayout shareLayout, TextView copyText, TextView helpfulMessageText,
      TextView inviteCodeText, TextView inviteDescText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.inviteCard = inviteCard;
    this.closeIcon = closeIcon;
    this.shareLinkIcon = shareLinkIcon;
    this.shareQqIcon = shareQqIcon;
    this.shareWxIcon = shareWxIcon;
    this.shareWxCircleIcon = shareWxCircleIcon;
    this.shareLayout = shareLayout;
    this.copyText = copyText;
    this.helpfulMessageText = helpfulMessageText;
    this.inviteCodeText = inviteCodeText;
    this.inviteDescText = inviteDescText;
  }

  @NonNull
  public static DialogInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The cast relies on inflateInternal returning a binding made for this layout, such as
    // DialogInviteFriendsBindingImpl.
    return (DialogInviteFriendsBinding)inflateInternal(inflater, R.layout.dialog_invite_friends, parent, attachToParent, bindingComponent);
  }
}
