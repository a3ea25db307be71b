package com.melmeto.acc.app.ui.component.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The title bar of a screen: a back button on the left. A click on it runs the listener given to
 * [setBackPressedListener].
 */
class ActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val backButton = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_media_previous)
        val size = (48 * resources.displayMetrics.density).toInt()
        layoutParams = LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL)
        scaleType = ImageView.ScaleType.CENTER
    }

    private var backPressedListener: () -> Unit = {}

    init {
        addView(backButton)
        backButton.setOnClickListener { backPressedListener() }
    }

    fun setBackPressedListener(listener: () -> Unit) {
        backPressedListener = listener
    }
}
