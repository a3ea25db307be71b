/*
 * Pauses a Pauseable while a RecyclerView scrolls fast, and resumes it when scrolling slows or
 * stops. Each scroll event decides between pause and resume, and the resumed flag lets repeated
 * calls reach the Pauseable only on a real change of state.
 */
package com.melmeto.acc.app.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.UIUtils
import kotlin.math.abs

/**
 * 在 recycler 滑动时 把动画暂停
 * 在 recycler 静止时 resume 动画
 */
class RecyclerScrollToPause(
    val pauseable: Pauseable,
    val printLog: Boolean = false
) : RecyclerView.OnScrollListener(),
    DefaultLifecycleObserver {

    // 滑动量阈值 (dp 转 px)
    private val resumeDelta: Int = UIUtils.dp2px(3f)
    private val pauseDelta: Int = UIUtils.dp2px(6f)

    /**
     * Starts false, so the first resume call always reaches pauseable even if it was never paused.
     */
    private var resumed = false

    fun log(msg: String) {
        if (!printLog) return
        NZLog.d("RecyclerScrollToPause", msg)
    }

    fun pause() {
        if (!resumed) return
        pauseable.pause()
        resumed = false
    }

    fun resume() {
        if (resumed) return
        pauseable.resume()
        resumed = true
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // 静止后 恢复
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            log("IDLE resume")
            resume()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val x = abs(dx)
        val y = abs(dy)
        // A per-event step between the two thresholds, such as 4dp when resumeDelta is 3dp and
        // pauseDelta is 6dp, changes nothing, so the state holds steady near the edges.
        if (x < resumeDelta && y < resumeDelta) {
            // 正在滑动 但滑动量小
            resume()
            log("resume dx: $x dy: $y. resumeDelta: $resumeDelta")
        } else if (x > pauseDelta || y > pauseDelta) {
            // 正在滑动 且滑动量到达阈值
            pause()
            log("pause dx: $x dy: $y. resumeDelta: $pauseDelta")
        }
    }
}
