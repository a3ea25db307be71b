/*
 * Declares the four views of the APK download dialog, which a subclass supplies through the
 * constructor. Both inflate methods reach inflateInternal with the dialog_download_apk layout; the
 * three-argument form uses DataBindingUtil's default component.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;
import com.melmeto.acc.common.utils.view.custom.ProgressTextButton;

public abstract class DialogDownloadApkBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView negativeButtonText;

  @NonNull
  public final ProgressTextButton positiveButton;

  @NonNull
  public final TextView titleText;

  public DialogDownloadApkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageText, TextView negativeButtonText, ProgressTextButton positiveButton,
      TextView titleText) {
    // The superclass records the component, the root and the count of observed local fields before
    // the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.negativeButtonText = negativeButtonText;
    this.positiveButton = positiveButton;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogDownloadApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDownloadApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The cast relies on inflateInternal returning a binding built for this layout, such as
    // DialogDownloadApkBindingImpl in this document.
    return (DialogDownloadApkBinding)inflateInternal(inflater, R.layout.dialog_download_apk, parent, attachToParent, bindingComponent);
  }
}
