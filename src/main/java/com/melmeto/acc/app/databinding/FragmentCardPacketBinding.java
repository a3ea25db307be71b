/*
 * Inflates fragment_card_packet with data binding and returns it as FragmentCardPacketBinding, the
 * short inflate forwarding to the full one.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;

/**
 * Binding for fragment_card_packet. No view of it is read by name, so it holds only the root.
 */
public abstract class FragmentCardPacketBinding extends ViewDataBinding {
  /**
   * Only forwards its three arguments to ViewDataBinding.
   */
  public FragmentCardPacketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Gives a detached view with no parent, so its root layout_ attributes are ignored.
   */
  @NonNull
  public static FragmentCardPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Relies on the default binding component; the cast throws ClassCastException if
    // fragment_card_packet binds to another class.
    return (FragmentCardPacketBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_card_packet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
