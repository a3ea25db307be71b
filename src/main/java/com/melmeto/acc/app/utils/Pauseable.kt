package com.melmeto.acc.app.utils

/**
 * Something RecyclerScrollToPause pauses while its list scrolls and resumes when it rests.
 */
interface Pauseable {
    fun pause()

    fun resume()
}
