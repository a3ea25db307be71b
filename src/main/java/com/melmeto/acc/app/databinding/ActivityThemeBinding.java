/*
 * Abstract binding for the theme layout that exposes five TextViews and inflates
 * R.layout.activity_theme through the data binding library; ActivityThemeBindingImpl extends it
 * and supplies the views.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melmeto.acc.app.R;

public abstract class ActivityThemeBinding extends ViewDataBinding {
    @NonNull
    public final TextView changeColorText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView removeChangeColorText;

    /**
     * Arguments come in the order change-color, confirm, loading, privacy, remove-change-color,
     * and the subclass must match this order when casting its array slots.
     */
    public ActivityThemeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView changeColorText, TextView confirmText, TextView loadingText
            , TextView privacyText, TextView removeChangeColorText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeColorText = changeColorText;
        this.confirmText = confirmText;
        this.loadingText = loadingText;
        this.privacyText = privacyText;
        this.removeChangeColorText = removeChangeColorText;
    }

    @NonNull
    public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // Returned unattached with no parent; the caller adds the root to a hierarchy.
        return (ActivityThemeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_theme, null, false
                , component);
    }

}
