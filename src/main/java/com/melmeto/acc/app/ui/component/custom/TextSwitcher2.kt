/*
 * Cycles through texts in a TextSwitcher using one Runnable that reposts itself every PERIOD ms.
 * setTextList and attaching to a window restart it, and detaching stops it.
 */
package com.melmeto.acc.app.ui.component.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.TextSwitcher
import android.widget.TextView

/**
 * Shows a list of texts one after another, each for [PERIOD] ms; a click reports the index of the
 * text shown to the listener given to [setOnTextClickListener].
 */
class TextSwitcher2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextSwitcher(context, attrs) {

    private var texts: List<String> = emptyList()
    private var index = 0
    private var onTextClick: (Int) -> Unit = {}

    private val showNext = object : Runnable {
        override fun run() {
            // With fewer than two texts the runnable returns without reposting, so the loop stays
            // stopped until it is restarted.
            if (texts.size < 2) return
            // Wraps around: with 3 texts, index 2 goes back to 0.
            index = (index + 1) % texts.size
            setText(texts[index])
            postDelayed(this, PERIOD)
        }
    }

    init {
        // The factory must be set before any text, because the switcher builds its two TextViews
        // from it.
        setFactory { TextView(context) }
        // Guards against an empty list, where index 0 is not a valid index.
        setOnClickListener { if (index in texts.indices) onTextClick(index) }
    }

    fun setTextList(list: List<String>) {
        // Removed first so that only one runnable is ever pending.
        removeCallbacks(showNext)
        texts = list
        index = 0
        // setCurrentText shows the first text without the switch animation. An empty list shows an
        // empty string.
        setCurrentText(list.firstOrNull().orEmpty())
        postDelayed(showNext, PERIOD)
    }

    fun setOnTextClickListener(listener: (Int) -> Unit) {
        onTextClick = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(showNext)
        postDelayed(showNext, PERIOD)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(showNext)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val PERIOD = 3000L
    }
}
