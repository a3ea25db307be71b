/*
 * Wraps the scroll view from the click help layout for ViewBinding callers; inflate builds it and
 * passes it to bind.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.melmeto.acc.app.R;

public final class FragmentClickHelpBinding implements ViewBinding {
    public final ScrollView rootView;

    public FragmentClickHelpBinding(ScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentClickHelpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's own root rather than the parent, so bind can
        // cast it; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_click_help, parent, false);
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    public static FragmentClickHelpBinding bind(View rootView) {
        if (rootView == null) { throw new NullPointerException("rootView"); }
        // A root that is not a ScrollView fails here with ClassCastException.
        return new FragmentClickHelpBinding((ScrollView) rootView);
    }
}
