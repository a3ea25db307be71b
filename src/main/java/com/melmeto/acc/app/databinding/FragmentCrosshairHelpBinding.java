/*
 * Binds the crosshair help layout, whose root is a scroll view, to a typed object; inflate creates
 * the view tree and bind wraps its root.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melmeto.acc.app.R;

public final class FragmentCrosshairHelpBinding implements ViewBinding {
    public final ScrollView rootView;

    public FragmentCrosshairHelpBinding(ScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCrosshairHelpBinding inflate(@NonNull LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards keeps root as the inflated scroll view
        // rather than the parent.
        View root = inflater.inflate(R.layout.fragment_crosshair_help, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    public static FragmentCrosshairHelpBinding bind(@NonNull View rootView) {
        // This check still runs because the annotation marks intent but cannot stop a null
        // argument.
        if (rootView == null) { throw new NullPointerException("rootView"); }
        return new FragmentCrosshairHelpBinding((ScrollView) rootView);
    }
}
