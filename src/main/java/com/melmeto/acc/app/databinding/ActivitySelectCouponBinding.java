/*
 * Abstract binding for the coupon selection layout that holds its action bar, recycler view and
 * state view and inflates R.layout.activity_select_coupon through the data binding library;
 * ActivitySelectCouponBindingImpl extends it and supplies the found views.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melmeto.acc.app.R;
import com.melmeto.acc.app.ui.component.custom.ActionBar;
import com.melmeto.acc.app.ui.component.custom.StateView;

public abstract class ActivitySelectCouponBinding extends ViewDataBinding {
    @NonNull
    public final ActionBar actionBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StateView stateView;

    public ActivitySelectCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ActionBar actionBar, RecyclerView recyclerView, StateView stateView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
    }

    @NonNull
    public static ActivitySelectCouponBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component when the caller has none.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectCouponBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view to a hierarchy itself.
        return (ActivitySelectCouponBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_coupon, null, false
                , component);
    }
}
