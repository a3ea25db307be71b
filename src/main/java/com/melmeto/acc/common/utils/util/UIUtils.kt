package com.melmeto.acc.common.utils.util

import privacy.AppContext

object UIUtils {

    /** dp to whole pixels on this display. */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * AppContext.instance.resources.displayMetrics.density + 0.5f).toInt()
}
