package com.melmeto.acc.app.utils

import android.animation.Animator

/** An animator listener of the start and end only, either left out when not needed. */
class AnimatorListenerAdapter2(
    private val onStart: (Animator) -> Unit = {},
    private val onEnd: (Animator) -> Unit = {},
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = onStart(animation)

    override fun onAnimationEnd(animation: Animator) = onEnd(animation)

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
