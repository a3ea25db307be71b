/*
 * Keeps the crosshair settings as four ints, loaded from the "crosshair" preferences, and pushes
 * them to a CrosshairView through apply(). Each setter stores its value and applies it at once, so
 * edits show live. Only save() writes them back; reset() reads the stored values again. show()
 * builds the view and its handler once, on the main thread, and later calls reuse them. A hide()
 * before any show() does nothing, while reset() needs an earlier show() because it calls the
 * handler.
 */
package com.sollelin.auxiliarytools.ui.crosshair;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.sollelin.auxiliarytools.R;

import java.util.List;

import auxiliary.SingleItemList;
import floating.FloatingWindow;
import floating.ToggleHelper;
import helper.CaptureHelper;
import menu.TextItem;

/**
 * The crosshair tool: a crosshair drawn over the screen centre and a handler that picks its style,
 * colour, size and alpha. Changes show at once; close-and-save keeps them for the next show.
 */
public class CrosshairManager implements FloatingWindow {
    /**
     * Indexed by style, and colors by color; apply looks both up directly, so each must stay a
     * valid index of its array.
     */
    public static final int[] styles = {
        R.drawable.ic_crosshair1, R.drawable.ic_crosshair2, R.drawable.ic_crosshair3, R.drawable.ic_crosshair4,
    };
    /** In the order of the handler's colour buttons: red, yellow, green, blue, dark blue, purple. */
    public static final int[] colors = {
        R.color.crosshair_color_red, R.color.crosshair_color_yellow, R.color.crosshair_color_green,
        R.color.crosshair_color_blue, R.color.crosshair_color_dark_blue, R.color.crosshair_color_dark_purple,
    };

    /**
     * Used when nothing has been saved yet: full opacity and the middle size, which CrosshairView
     * turns into 20 + 60 * 50 / 100 = 50dp.
     */
    public static final int DEFAULT_ALPHA = 100;
    public static final int DEFAULT_SCALE = 50;

    public final Context context;
    public final SharedPreferences prefs;
    /**
     * Both stay null until the first show; apply skips the view while it is null.
     */
    public CrosshairView view;
    public CrosshairHandler handler;

    public int style;
    public int color;
    /** 0..100 percent. */
    public int alpha;
    /** 0..100, from the smallest to the largest size. */
    public int scale;

    public CrosshairManager(Context context) {
        this.context = context;
        // The same keys and defaults are read here and in reset, and written in save.
        prefs = context.getSharedPreferences("crosshair", Context.MODE_PRIVATE);
        style = prefs.getInt("style", 0);
        color = prefs.getInt("color", 0);
        alpha = prefs.getInt("alpha", DEFAULT_ALPHA);
        scale = prefs.getInt("scale", DEFAULT_SCALE);
    }

    /**
     * The setters do not check their values; the handler is expected to pass indexes and 0..100
     * values.
     */
    public void setStyle(int style) {
        this.style = style;
        apply();
    }

    public void setColor(int color) {
        this.color = color;
        apply();
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
        apply();
    }

    public void setScale(int scale) {
        this.scale = scale;
        apply();
    }

    /** Back to the saved settings. */
    public void reset() {
        // Drops unsaved edits by reading the stored values again, then refreshes the handler's
        // controls to match.
        style = prefs.getInt("style", 0);
        color = prefs.getInt("color", 0);
        alpha = prefs.getInt("alpha", DEFAULT_ALPHA);
        scale = prefs.getInt("scale", DEFAULT_SCALE);
        apply();
        handler.showSettings();
    }

    public void save() {
        // SharedPreferences.Editor.apply updates memory at once and writes to disk in the
        // background.
        prefs.edit()
                .putInt("style", style)
                .putInt("color", color)
                .putInt("alpha", alpha)
                .putInt("scale", scale)
                .apply();
    }

    public void apply() {
        if (view != null) {
            // The colour resource is turned into an ARGB int on each apply, using the manager's
            // context.
            view.apply(styles[style], ContextCompat.getColor(context, colors[color]), alpha, scale);
        }
    }

    @Override
    public List getMenuItems() {
        return SingleItemList.listOf(new TextItem("用于配置你的准星"));
    }

    @Override
    public boolean canShow(Context context) {
        return ToggleHelper.canShow(this, context);
    }

    @Override
    public void show() {
        CaptureHelper.checkMainThread();
        if (view == null) {
            view = new CrosshairView(context);
            handler = new CrosshairHandler(context, this);
        }
        // The windows are shown before apply, because CaptureHelper.updateViewLayout skips a view
        // that has no parent yet.
        view.showWindow();
        handler.showWindow();
        apply();
        handler.showSettings();
    }

    @Override
    public boolean isShowing() {
        // The view has a parent only while it is in its overlay window, so a hidden or never-built
        // crosshair counts as not showing.
        return canShow(context) && view != null && view.getParent() != null;
    }

    @Override
    public void hide() {
        if (view == null) {
            return;
        }
        handler.hideWindow();
        view.hideWindow();
    }

    @Override
    public void toggle() {
        // ToggleHelper hides a showing tool, shows it when overlays are allowed, and otherwise
        // opens the permission page.
        ToggleHelper.toggle(this);
    }
}
