/*
 * Declares the binding type for the home layout. It exposes three guidelines, an indicator view, a
 * DownloadAnimIcon, four text views, an action-bar background view and a ViewPager2 as final
 * non-null fields. The concrete subclass supplies them through the constructor, and the inflate
 * overloads create it from R.layout.fragment_home. There are no data variables, so callers reach
 * the views only through these fields.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.component.custom.DownloadAnimIcon;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelinePageEnd;

  @NonNull
  public final Guideline guidelinePageStart;

  @NonNull
  public final Guideline guidelinePageTop;

  @NonNull
  public final View indicator;

  @NonNull
  public final DownloadAnimIcon ivDownloadButton;

  @NonNull
  public final TextView tvChoice;

  @NonNull
  public final TextView tvClassify;

  @NonNull
  public final TextView tvRankingList;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View viewActionBarBg;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameters are alphabetical by field name. The subclass must pass the views in exactly
   * this order, because the types alone cannot tell apart the three Guidelines, the four TextViews
   * or the two plain Views.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelinePageEnd, Guideline guidelinePageStart, Guideline guidelinePageTop,
      View indicator, DownloadAnimIcon ivDownloadButton, TextView tvChoice, TextView tvClassify,
      TextView tvRankingList, TextView tvSearch, View viewActionBarBg, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelinePageEnd = guidelinePageEnd;
    this.guidelinePageStart = guidelinePageStart;
    this.guidelinePageTop = guidelinePageTop;
    this.indicator = indicator;
    this.ivDownloadButton = ivDownloadButton;
    this.tvChoice = tvChoice;
    this.tvClassify = tvClassify;
    this.tvRankingList = tvRankingList;
    this.tvSearch = tvSearch;
    this.viewActionBarBg = viewActionBarBg;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal returns the binding registered for
    // R.layout.fragment_home.
    return (FragmentHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
  }
}
