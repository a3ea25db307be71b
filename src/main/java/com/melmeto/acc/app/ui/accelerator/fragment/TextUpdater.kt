/*
 * Animation listener that copies the view model's current starting message into the text view when
 * an animation starts.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import android.animation.Animator
import android.widget.TextView

class TextUpdater(private val view: TextView, private val fragment: AcceleratorStartingFragment): Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // The message is read at start time, so later changes appear only when the next animation
        // starts.
        view.text = fragment.viewModel().startingMessage.value
    }
    /**
     * Cancel, end and repeat events do nothing.
     */
    override fun onAnimationCancel(animator: Animator) { }

    override fun onAnimationEnd(animator: Animator) { }

    override fun onAnimationRepeat(animator: Animator) { }
}
