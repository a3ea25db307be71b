/*
 * Declares the binding type for the game-grid layout, which holds its only view, a RecyclerView.
 * Both inflate overloads inflate R.layout.fragment_game_grid through
 * ViewDataBinding.inflateInternal; the shorter one passes DataBindingUtil's default component.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmeto.acc.app.R;

public abstract class FragmentGameGridBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public FragmentGameGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The concrete subclass passes the view it finds at binding slot 0.
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentGameGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGameGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentGameGridBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_grid, root, attachToRoot, bindingComponent);
  }
}
