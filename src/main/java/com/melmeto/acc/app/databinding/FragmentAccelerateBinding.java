/*
 * Inflates fragment_accelerate through data binding and exposes eight of its views as final
 * fields, filled once by the constructor so callers reach them with no lookup. Unlike the
 * root-only bindings beside it, it offers only the three-argument inflate, so each caller must
 * choose a parent and whether to attach.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.component.custom.DownloadAnimIcon;

/**
 * Views of the accelerate tab that its code reads: the keyword box, the download manager button,
 * the VIP tip, the QQ-group button, and the lists of banners, accelerate modes, tools and games.
 */
public abstract class FragmentAccelerateBinding extends ViewDataBinding {
  /**
   * Typed as EditText, so callers read and set the keyword text directly.
   */
  @NonNull
  public final EditText keywordInput;

  /**
   * Held as the app's DownloadAnimIcon type rather than a plain View, so its own members are
   * reachable without a cast.
   */
  @NonNull
  public final DownloadAnimIcon downloadButton;

  /**
   * Plain TextViews; this class only holds them and sets no text of its own.
   */
  @NonNull
  public final TextView tvVipTip;

  @NonNull
  public final TextView tvQqGroup;

  /**
   * Four lists held by reference only; nothing here sets an adapter or layout manager on them.
   */
  @NonNull
  public final RecyclerView rvBanners;

  @NonNull
  public final RecyclerView rvModes;

  @NonNull
  public final RecyclerView rvTools;

  @NonNull
  public final RecyclerView rvGames;

  /**
   * A concrete subclass passes the views in field order; each argument is stored as is, after the
   * base constructor has run.
   */
  public FragmentAccelerateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText keywordInput,
      DownloadAnimIcon downloadButton,
      TextView tvVipTip,
      TextView tvQqGroup,
      RecyclerView rvBanners,
      RecyclerView rvModes,
      RecyclerView rvTools,
      RecyclerView rvGames) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keywordInput = keywordInput;
    this.downloadButton = downloadButton;
    this.tvVipTip = tvVipTip;
    this.tvQqGroup = tvQqGroup;
    this.rvBanners = rvBanners;
    this.rvModes = rvModes;
    this.rvTools = rvTools;
    this.rvGames = rvGames;
  }

  /**
   * With attachToRoot true the layout is added to root before the binding is returned; the default
   * binding component is used, and the cast holds only for a FragmentAccelerateBinding.
   */
  @NonNull
  public static FragmentAccelerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (FragmentAccelerateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_accelerate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
