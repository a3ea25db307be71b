/*
 * Draws one stroked oval whose centre and radii are fractions of this view's own width and height,
 * so the same values fit any screen size. Each setter stores its value and calls invalidate, and
 * onDraw works the geometry out again from the stored fractions. The colour is picked from
 * SkillRangeManager.skillLineColors by an index that wraps around that array.
 */
package com.sollelin.auxiliarytools.ui.skillRange;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import auxiliary.SkillRangeManager;

/**
 * One skill-range guide line: an oval whose size and centre are ratios of the screen's width
 * (width, leftRight) and height (height, topDown), drawn in one of the skill line colours.
 */
public class OvalView extends View {
    /**
     * The oval's full width as a fraction of the view's width; ovalHeight is the same for height.
     */
    private double ovalWidth;
    private double ovalHeight;
    /**
     * The centre's fractions: topDown of the height from the top, leftRight of the width from the
     * left.
     */
    private double topDown;
    private double leftRight;
    private int colorIndex;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public OvalView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        // A 3dp stroke, turned into pixels with the screen density.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setWidth(double width) {
        ovalWidth = width;
        invalidate();
    }

    public void setHeight(double height) {
        ovalHeight = height;
        invalidate();
    }

    public void setTopDown(double topDown) {
        this.topDown = topDown;
        invalidate();
    }

    public void setLeftRight(double leftRight) {
        this.leftRight = leftRight;
        invalidate();
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
        invalidate();
    }

    public double getOvalWidth() {
        return ovalWidth;
    }

    public double getOvalHeight() {
        return ovalHeight;
    }

    public double getOvalTopDown() {
        return topDown;
    }

    public double getOvalLeftRight() {
        return leftRight;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // For a 1000x500 view with leftRight and topDown at 0.5, width 0.2 and height 0.4, the
        // centre is (500, 250) and both radii are 100, which gives a circle 200px across.
        float cx = (float) (leftRight * w);
        float cy = (float) (topDown * h);
        float rx = (float) (ovalWidth * w / 2);
        float ry = (float) (ovalHeight * h / 2);
        rect.set(cx - rx, cy - ry, cx + rx, cy + ry);
        int[] colors = SkillRangeManager.skillLineColors;
        // floorMod keeps any index inside the array: with 5 colours, 7 picks colour 2 and -1 picks
        // the last one.
        paint.setColor(colors[Math.floorMod(colorIndex, colors.length)]);
        canvas.drawOval(rect, paint);
    }
}
