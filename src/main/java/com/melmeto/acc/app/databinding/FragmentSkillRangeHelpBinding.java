/*
 * Gives typed access to the skill range help layout's root scroll view; inflate creates the views,
 * optionally adds them to a parent, then hands the root to bind.
 */
package com.melmeto.acc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melmeto.acc.app.R;

public final class FragmentSkillRangeHelpBinding implements ViewBinding {
    public final ScrollView rootView;

    public FragmentSkillRangeHelpBinding(ScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSkillRangeHelpBinding inflate(@NonNull LayoutInflater inflater,
                                                        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_skill_range_help, parent, false);
        // When attachToParent is true the parent must not be null, or addView fails before bind
        // runs.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }

    public static FragmentSkillRangeHelpBinding bind(@NonNull View rootView) {
        if (rootView == null) { throw new NullPointerException("rootView"); }
        // The cast throws ClassCastException if the layout root is anything other than a
        // ScrollView.
        return new FragmentSkillRangeHelpBinding((ScrollView) rootView);
    }
}
