/*
 * Binds the fragment_ranking layout: a radio group with three ranking buttons and a ViewPager2,
 * exposed as public final fields set once by the constructor. The static inflate methods pass the
 * layout resource to the data binding library, which builds the concrete subclass and hands it the
 * views.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melmeto.acc.app.R;

public abstract class FragmentRankingBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton countryRank;

  @NonNull
  public final RadioButton foreignRank;

  @NonNull
  public final RadioButton hotRank;

  @NonNull
  public final RadioGroup rgRank;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each parameter goes to the field of the same name; the three RadioButtons share a type, so the
   * subclass must pass them in this order or buttons would be silently swapped.
   */
  public FragmentRankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton countryRank, RadioButton foreignRank, RadioButton hotRank, RadioGroup rgRank,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countryRank = countryRank;
    this.foreignRank = foreignRank;
    this.hotRank = hotRank;
    this.rgRank = rgRank;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and receives the tree only when attachToRoot is true.
    return ViewDataBinding.<FragmentRankingBinding>inflateInternal(inflater, R.layout.fragment_ranking, root, attachToRoot, component);
  }
}
