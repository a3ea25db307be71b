/*
 * Declares the typed view fields of fragment_accelerating, plus a static inflate that builds the
 * binding for that layout. A subclass constructor fills every field in the parameter order shown.
 * Since all the fields are final, each one is set once and keeps that view for the life of the
 * binding.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.github.mikephil.charting.charts.LineChart;
import com.melmeto.acc.app.ui.component.custom.TextSwitcher2;
import com.yy.mobile.rollingtextview.RollingTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;

/**
 * Views of the running acceleration screen.
 */
public abstract class FragmentAcceleratingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOpenGame;

  @NonNull
  public final TextView btnStop;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivModeLevel1;

  @NonNull
  public final ImageView ivModeLevel2;

  @NonNull
  public final ImageView ivModeLevel3;

  @NonNull
  public final ImageView ivNormalVip;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout llAccelerateEffect;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llRegion;

  @NonNull
  public final TextSwitcher2 textSwitcher;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Declared as RollingTextView, as are tvStatus and tvTotalAcc; the other text fields are plain
   * TextView.
   */
  @NonNull
  public final RollingTextView tvDelay;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvMode;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final RollingTextView tvStatus;

  @NonNull
  public final RollingTextView tvTotalAcc;

  /**
   * The parameters run in the same order as the fields, and the subclass relies on that order when
   * it casts bindings[1] through bindings[21] into them. Inserting a view in the middle shifts
   * every later position.
   */
  public FragmentAcceleratingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOpenGame,
      TextView btnStop,
      ImageView ivLogo,
      ImageView ivModeLevel1,
      ImageView ivModeLevel2,
      ImageView ivModeLevel3,
      ImageView ivNormalVip,
      LineChart lineChart,
      LinearLayout llAccelerateEffect,
      LinearLayout llMode,
      LinearLayout llRegion,
      TextSwitcher2 textSwitcher,
      Toolbar toolbar,
      RollingTextView tvDelay,
      TextView tvDuration,
      TextView tvGameName,
      TextView tvMode,
      TextView tvRegion,
      TextView tvSpeed,
      RollingTextView tvStatus,
      RollingTextView tvTotalAcc) {
    // _localFieldCount is how many observable objects the binding will watch; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenGame = btnOpenGame;
    this.btnStop = btnStop;
    this.ivLogo = ivLogo;
    this.ivModeLevel1 = ivModeLevel1;
    this.ivModeLevel2 = ivModeLevel2;
    this.ivModeLevel3 = ivModeLevel3;
    this.ivNormalVip = ivNormalVip;
    this.lineChart = lineChart;
    this.llAccelerateEffect = llAccelerateEffect;
    this.llMode = llMode;
    this.llRegion = llRegion;
    this.textSwitcher = textSwitcher;
    this.toolbar = toolbar;
    this.tvDelay = tvDelay;
    this.tvDuration = tvDuration;
    this.tvGameName = tvGameName;
    this.tvMode = tvMode;
    this.tvRegion = tvRegion;
    this.tvSpeed = tvSpeed;
    this.tvStatus = tvStatus;
    this.tvTotalAcc = tvTotalAcc;
  }

  /**
   * Inflates R.layout.fragment_accelerating through inflateInternal, which returns the binding the
   * data binding library registered for that layout. The cast holds only if that binding extends
   * this class. Only the three-argument form is offered, so callers pass the parent and the attach
   * flag themselves.
   */
  @NonNull
  public static FragmentAcceleratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return (FragmentAcceleratingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_accelerating, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
