/*
 * Binds fragment_search_recommend: a history title row with a delete icon and two RecyclerViews,
 * exposed as public final fields filled once by the constructor. The inflate methods hand the
 * layout resource to the data binding library, which builds the concrete subclass and passes in
 * the views.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmeto.acc.app.R;

public abstract class FragmentSearchRecommendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView hotSearchRecyclerView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final LinearLayout vgHistoryTitle;

  /**
   * Parameters are assigned by name, so the subclass must supply them in this order; the two
   * RecyclerViews share a type, and swapping them would compile but bind the wrong list.
   */
  public FragmentSearchRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView hotSearchRecyclerView, ImageView ivDelete,
      RecyclerView tabRecyclerView, LinearLayout vgHistoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotSearchRecyclerView = hotSearchRecyclerView;
    this.ivDelete = ivDelete;
    this.tabRecyclerView = tabRecyclerView;
    this.vgHistoryTitle = vgHistoryTitle;
  }

  @NonNull
  public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root receives the inflated tree only when attachToRoot is true.
    return ViewDataBinding.<FragmentSearchRecommendBinding>inflateInternal(inflater, R.layout.fragment_search_recommend, root, attachToRoot, component);
  }
}
