/*
 * Builds text with clickable parts. Appended pieces go into a plain buffer, and each clickable
 * link records its character range plus a deferred span-setting step that build replays onto a
 * SpannableStringBuilder.
 */
package com.melmeto.acc.app.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.melmeto.acc.app.ui.web.WebViewActivity
import privacy.AppContext

// 拼接文本和可点击的链接, 生成带 span 的 CharSequence
class SpannableBuilder {
    private val text = StringBuilder()
    private val spans = mutableListOf<((SpannableStringBuilder) -> Unit)>()

    fun appendText(content: CharSequence) {
        text.append(content)
    }

    /**
     * A PlainTextLink adds text with no span. A link of any other unlisted type adds nothing at
     * all.
     */
    fun appendLink(link: TextLink) {
        if (link is PlainTextLink) {
            appendText(link.text.toString())
        } else if (link is UrlLink) {
            // The range is taken before and after appending, so "Terms" added after 10 characters
            // spans 10 to 15.
            val start = text.length
            text.append(link.text as String)
            val end = text.length
            spans.add { builder ->
                val span = clickableSpan { _ ->
                    WebViewActivity.start(AppContext.instance, link.url)
                }
                builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else if (link is ClickLink) {
            val start = text.length
            text.append(link.text as String)
            val end = text.length
            spans.add { builder ->
                val span = clickableSpan { _ ->
                    link.onClick.invoke()
                }
                builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Can be called more than once, because each call makes a new builder from the current text
     * and reapplies every recorded span.
     */
    fun build(): CharSequence {
        val spanBuilder = SpannableStringBuilder(text)
        spans.forEach { it(spanBuilder) }
        return spanBuilder
    }
}
