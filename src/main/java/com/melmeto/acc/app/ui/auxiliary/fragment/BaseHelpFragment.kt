/*
 * Fills a help screen with a list of headings, paragraphs and images supplied by each subclass.
 * The fragment inflates one shared layout, and setContents turns each HelpContent entry into a
 * view and adds it to binding.container. Each entry builds its own view from the container, so
 * subclasses only list what to show. Subclasses must call setContents after onCreateView has set
 * binding, as the shown subclasses do in onViewCreated.
 */
package com.melmeto.acc.app.ui.auxiliary.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.melmeto.acc.app.databinding.FragmentBaseHelpBinding
import com.melmeto.acc.app.databinding.LayoutAuxHelpImageBinding
import com.melmeto.acc.app.databinding.LayoutAuxHelpTextBinding
import com.melmeto.acc.app.ui.component.base.BaseFragment
import com.melmeto.acc.common.utils.util.extension.layoutInflater

abstract class BaseHelpFragment : BaseFragment() {

    /**
     * Set only in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBaseHelpBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        binding = FragmentBaseHelpBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** One entry of a help page that builds its own view. */
    interface HelpContent {

        /**
         * Implementations inflate against parent so its layout params apply, but they do not
         * attach the view; setContents adds it.
         */
        fun createView(parent: ViewGroup): View
    }

    data class TextContent(val text: String) : HelpContent {

        override fun createView(parent: ViewGroup): View {
            val binding = LayoutAuxHelpTextBinding.inflate(parent.layoutInflater, parent, false)
            binding.tv.text = text
            // TextContent and HeadContent differ only in text size, 14 for body and 16 for
            // headings, set as scaled sp units.
            binding.tv.textSize = 14f
            return binding.root
        }
    }

    data class HeadContent(val text: String) : HelpContent {

        override fun createView(parent: ViewGroup): View {
            val binding = LayoutAuxHelpTextBinding.inflate(parent.layoutInflater, parent, false)
            binding.tv.text = text
            binding.tv.textSize = 16f
            return binding.root
        }
    }


    data class ImageContent(@DrawableRes val drawableId: Int) : HelpContent {

        override fun createView(parent: ViewGroup): View {
            val binding = LayoutAuxHelpImageBinding.inflate(parent.layoutInflater, parent, false)
            val drawable = ContextCompat.getDrawable(parent.context, drawableId)
            // If getDrawable returns null, the image and ratio are left at the layout's defaults.
            if (drawable != null) {
                binding.iv.setImageDrawable(drawable)
                // The drawable's minimum width and height are passed in, so the ratio follows the
                // image's own proportions.
                binding.rv.setRatio(drawable.minimumWidth, drawable.minimumHeight)
            }
            return binding.root
        }
    }

    /**
     * These factories let subclasses list entries without naming the content classes.
     */
    fun headContent(text: String): HeadContent {
        return HeadContent(text)
    }

    fun textContent(text: String): TextContent {
        return TextContent(text)
    }

    fun imageContent(@DrawableRes drawableId: Int): ImageContent {
        return ImageContent(drawableId)
    }


    fun setContents(vararg content: HelpContent) {
        // Clearing first makes a repeated call replace the page instead of appending; an empty
        // call leaves the container blank.
        binding.container.removeAllViews()
        for (item in content) {
            val view = item.createView(binding.container)
            binding.container.addView(view)
        }
    }
}
