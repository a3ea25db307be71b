// Stand-in for RollingText's RollingTextView (com.yy.mobile.rollingtextview, served by JitPack
// only): the members the running screen calls. It draws plainly: a TextView that shows the new text
// at once instead of rolling each character to it.
package com.yy.mobile.rollingtextview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy
import com.yy.mobile.rollingtextview.strategy.Strategy

class RollingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** The characters the text rolls through, in order. */
    val charOrders = mutableListOf<CharSequence>()

    var strategy: CharOrderStrategy = Strategy.NormalAnimation()
        private set

    fun addCharOrder(order: CharSequence) {
        charOrders += order
    }

    fun setCharStrategy(strategy: CharOrderStrategy) {
        this.strategy = strategy
    }
}
