package com.melmeto.acc.app.ui.component.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The container of a list page, the root of fragment_search_result and the coupon list.
 */
class StateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
