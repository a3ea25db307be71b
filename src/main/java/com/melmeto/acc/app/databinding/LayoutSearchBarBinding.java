package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;

/**
 * The search bar included by activity_search. Its text and hint are variables the including
 * layout binds both ways: a change of either is announced as property 7 (text) or 8 (hint).
 */
public abstract class LayoutSearchBarBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  /**
   * The text in the box; follows typing.
   */
  @Nullable
  protected String mSearchText;

  @Nullable
  protected String mHintText;

  public LayoutSearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
  }

  public abstract void setSearchText(@Nullable String searchText);

  @Nullable
  public String getSearchText() {
    return mSearchText;
  }

  public abstract void setHintText(@Nullable String hintText);

  @Nullable
  public String getHintText() {
    return mHintText;
  }

  @NonNull
  public static LayoutSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return (LayoutSearchBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_search_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
