package com.melmeto.acc.app.ui.component.custom

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * The download manager button of the home and accelerate tabs; it pulses while a download runs.
 */
class DownloadAnimIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var pulse: ObjectAnimator? = null

    /** Starts the pulse while [downloading], else stops it. */
    fun startAnimation(downloading: Boolean) {
        pulse?.cancel()
        pulse = null
        alpha = 1f
        if (downloading) {
            pulse = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.4f).apply {
                duration = 600
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }
}
