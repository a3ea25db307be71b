/*
 * Builds a settings row in code from four child views placed left to right. Its content is read
 * from XML attributes once, at construction, and setEndText can change the end text later.
 */
package com.melmeto.acc.app.ui.component.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melmeto.acc.app.R

/**
 * One row of a settings list: icon, label, an end text and an arrow, from the attributes
 * android:src, android:text, endText, endTextColor and showArrow.
 */
class SettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val iconView = ImageView(context)
    val textView = TextView(context)
    val endTextView = TextView(context)
    val arrowView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // With null attrs every read falls back to its default, so the row shows only the arrow.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.SettingItem)
        val icon = arr.getDrawable(R.styleable.SettingItem_android_src)
        iconView.setImageDrawable(icon)
        // With no drawable the icon is GONE and takes no space, so the label starts at the row's
        // edge.
        iconView.visibility = if (icon == null) View.GONE else View.VISIBLE
        textView.text = arr.getText(R.styleable.SettingItem_android_text)
        endTextView.text = arr.getText(R.styleable.SettingItem_endText)
        // Only an explicit color is applied. Otherwise the TextView keeps its default color rather
        // than the 0 fallback.
        if (arr.hasValue(R.styleable.SettingItem_endTextColor)) {
            endTextView.setTextColor(arr.getColor(R.styleable.SettingItem_endTextColor, 0))
        }
        arrowView.text = ">"
        // The arrow shows unless showArrow is set to false.
        arrowView.visibility = if (arr.getBoolean(R.styleable.SettingItem_showArrow, true)) View.VISIBLE else View.GONE
        // Recycled after the last read and before any view is added; the array must not be used
        // after this line.
        arr.recycle()
        addView(iconView)
        // Width 0 with weight 1 gives the label all the space the other three views leave, which
        // pushes the end text and the arrow to the end.
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(endTextView)
        addView(arrowView)
    }

    fun setEndText(text: CharSequence?) {
        endTextView.text = text
    }
}
