/*
 * Keeps final references to the eight views of dialog_download_confirm and builds them by
 * inflating that layout with the data binding library. A concrete subclass locates the views and
 * passes them to the constructor, which assigns each one once. inflate supplies the layout id and
 * casts the library's result to this type.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;

/**
 * Views of dialog_download_confirm: the game's icon, name, version and size and the download button.
 */
public abstract class DialogDownloadConfirmBinding extends ViewDataBinding {
  @NonNull
  public final Button btDownload;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  public DialogDownloadConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btDownload,
      ImageView ivClose,
      ImageView ivIcon,
      TextView tvMessage,
      TextView tvName,
      TextView tvSize,
      TextView tvTitle,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDownload = btDownload;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  /**
   * A null root with attachToRoot false returns a tree that is attached to nothing.
   */
  @NonNull
  public static DialogDownloadConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return (DialogDownloadConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_download_confirm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
