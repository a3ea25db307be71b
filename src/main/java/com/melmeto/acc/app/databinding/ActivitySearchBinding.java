/*
 * Declares the search screen's binding: four named views, one of them the binding of an included
 * search bar, plus a bindable SearchViewModel. The one-argument inflate passes a null parent and
 * false, giving a detached tree; the three-argument form inflates R.layout.activity_search with
 * the default component. setViewModel is left to a subclass, and getViewModel returns whatever
 * sits in mViewModel, so it is null until that field is written.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.search.SearchViewModel;

/**
 * The search screen: back and search buttons, the included search bar and the container of the
 * search_nav_graph pages; its one variable is the SearchViewModel.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSearch;

  /**
   * A child binding, not a View: the search bar's own views are reached through it.
   */
  @NonNull
  public final LayoutSearchBarBinding searchBar;

  @Bindable
  protected SearchViewModel mViewModel;

  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, ImageView btnBack, TextView btnSearch,
      LayoutSearchBarBinding searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.searchBar = searchBar;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
