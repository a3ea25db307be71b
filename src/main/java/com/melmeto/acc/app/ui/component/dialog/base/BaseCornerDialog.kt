/*
 * Wraps each subclass's content in a white FrameLayout with 12dp rounded corners and applies the
 * given theme. Once the dialog is shown, it sizes the window to 80% of the screen width.
 */
package com.melmeto.acc.app.ui.component.dialog.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment

/**
 * A dialog whose content sits on a white card with rounded corners. Subclasses give the content
 * in [onCreateContentView].
 */
abstract class BaseCornerDialog(@StyleRes private val theme: Int) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is created.
        setStyle(STYLE_NO_TITLE, theme)
    }

    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val density = inflater.context.resources.displayMetrics.density
        val card = FrameLayout(inflater.context)
        card.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // The radius is in pixels, so at density 3 it is 36px.
            cornerRadius = 12 * density
        }
        // Clips the content to the rounded outline of the background, so children don't cover the
        // corners.
        card.clipToOutline = true
        // Subclasses get the card as the container, so inflating with attachToRoot false gives
        // them FrameLayout layout params.
        card.addView(onCreateContentView(inflater, card, savedInstanceState))
        return card
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The window is made transparent so that only the card's rounded shape shows.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Set after super.onStart has shown the dialog. A screen 1080px wide gives a width of
            // 864px, and the height wraps the content.
            val width = (context.resources.displayMetrics.widthPixels * 0.8f).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
