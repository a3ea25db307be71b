// Stand-in for zyyoona7's WheelPicker (com.zyyoona7.wheel), published only on JitPack: a vertical
// picker wheel with the members the cooldown panel calls. It draws the selected item between its
// neighbours, and a vertical drag moves the selection by one item per item height.
package com.zyyoona7.wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.zyyoona7.wheel.adapter.ArrayWheelAdapter

class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var adapter: ArrayWheelAdapter<*>? = null
    private var selected = 0
    private var downY = 0f
    private var downPosition = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 16 * resources.displayMetrics.density
    }
    private val itemHeight: Float get() = paint.textSize * 2

    fun setAdapter(adapter: ArrayWheelAdapter<*>) {
        this.adapter = adapter
        selected = selected.coerceIn(0, maxOf(0, adapter.itemCount - 1))
        invalidate()
    }

    /**
     * isSmoothScroll is ignored, so the selection always jumps; the library scrolls to the item
     * when it is true.
     */
    @JvmOverloads
    fun setSelectedPosition(position: Int, isSmoothScroll: Boolean = false) {
        val count = adapter?.itemCount ?: return
        if (count == 0) return
        selected = position.coerceIn(0, count - 1)
        invalidate()
    }

    fun getSelectedPosition(): Int = selected

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((paint.textSize * 4).toInt(), widthMeasureSpec),
            resolveSize((itemHeight * 3).toInt(), heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        val adapter = adapter ?: return
        val middle = height / 2f - (paint.descent() + paint.ascent()) / 2
        for (offset in -1..1) {
            val position = selected + offset
            if (position < 0 || position >= adapter.itemCount) continue
            paint.color = if (offset == 0) Color.BLACK else Color.GRAY
            canvas.drawText(adapter.getItemText(position), width / 2f, middle + offset * itemHeight, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                downPosition = selected
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            // No fling or settling follows the drag, unlike the library's wheel.
            MotionEvent.ACTION_MOVE -> {
                // Dragging up brings later items into the middle.
                setSelectedPosition(downPosition + ((downY - event.y) / itemHeight).toInt())
            }
        }
        return true
    }
}
