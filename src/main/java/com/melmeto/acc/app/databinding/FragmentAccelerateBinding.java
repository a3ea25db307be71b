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
import com.melmeto.acc.app.ui.component.custom.DownloadAnimIcon;

/**
 * Views of the accelerate tab that its code reads: the keyword box and the download manager button.
 */
public abstract class FragmentAccelerateBinding extends ViewDataBinding {
  @NonNull
  public final EditText keywordInput;

  @NonNull
  public final DownloadAnimIcon downloadButton;

  public FragmentAccelerateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText keywordInput,
      DownloadAnimIcon downloadButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keywordInput = keywordInput;
    this.downloadButton = downloadButton;
  }

  @NonNull
  public static FragmentAccelerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return (FragmentAccelerateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_accelerate, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
