/*
 * Full-screen, non-draggable overlay that paints a textured arrow between two other views.
 * attachTo must run before the first draw, because dispatchDraw reads startView and endView. It
 * also hooks layout listeners on both ends, so moving or resizing either end repaints the arrow.
 */
package com.sollelin.auxiliarytools.ui.clicks.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.ui.FloatNormalView;

import painter.ArrowPainter;

public class MoveArrow extends FloatNormalView {
    public final ArrowPainter arrowPainter = new ArrowPainter();
    public View startView;
    public View endView;

    public MoveArrow(Context context) {
        super(context);
        draggable = false;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // FLAG_NOT_TOUCHABLE lets touches pass through this full-screen overlay to the markers and
        // whatever lies beneath.
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // 箭头的尾巴在左边
        setPivotX(0);
        setPivotY(0.5f);
        arrowPainter.setTexture(ContextCompat.getDrawable(context, R.drawable.img_aux_arrow_texture));
    }

    private void onLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        redraw();
    }

    public final void redraw() {
        invalidate();
    }

    public void attachTo(View startView, View endView) {
        this.startView = startView;
        this.endView = endView;
        // One listener instance is registered on both ends, so a layout change of either marker
        // invalidates this overlay.
        View.OnLayoutChangeListener listener = this::onLayoutChanged;
        startView.addOnLayoutChangeListener(listener);
        endView.addOnLayoutChangeListener(listener);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The arrow is painted over the children, after super.dispatchDraw, with a thickness of
        // half the start view's current width.
        arrowPainter
                .host(this)
                .width(startView.getWidth() / 2)
                .from(startView, 15)
                .to(endView, 15)
                .draw(canvas);
    }
}
