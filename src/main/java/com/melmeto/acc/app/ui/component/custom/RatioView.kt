/*
 * Sets a FrameLayout's height from its measured width and a width:height ratio. setRatio stores
 * the ratio and requests a new layout.
 */
package com.melmeto.acc.app.ui.component.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A frame whose height follows its width by the ratio set; with no ratio it measures as usual. */
class RatioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var ratioWidth = 0
    private var ratioHeight = 0

    fun setRatio(width: Int, height: Int) {
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A zero or negative part turns the ratio off, so a newly built frame measures like a
        // plain FrameLayout.
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Uses integer math: a width of 1080 at 16:9 gives 1080 * 9 / 16 = 607, with the fraction
        // dropped. A spec size of 0 gives a height of 0.
        val height = width * ratioHeight / ratioWidth
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
    }
}
