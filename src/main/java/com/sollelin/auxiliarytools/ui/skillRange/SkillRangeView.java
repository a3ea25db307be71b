package com.sollelin.auxiliarytools.ui.skillRange;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sollelin.auxiliarytools.ui.FloatNormalView;

import java.util.Map;
import java.util.TreeMap;

/**
 * The full-screen layer that draws a template's ovals over the game. It takes no touches, and
 * holds the name of the template it shows.
 */
public class SkillRangeView extends FloatNormalView {
    /** The ovals (OvalView) by index (Integer), in index order. */
    public final Map indexViewMap = new TreeMap();
    private String name;

    public SkillRangeView(Context context) {
        super(context);
        draggable = false;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void clearOvals() {
        removeAllViews();
        indexViewMap.clear();
    }

    /** The oval of that index, made when it is missing. */
    public OvalView addOval(int index) {
        OvalView view = (OvalView) indexViewMap.get(index);
        if (view == null) {
            view = new OvalView(getContext());
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            indexViewMap.put(index, view);
        }
        return view;
    }
}
