/*
 * Detects click bursts by keeping the latest size click times in a window, newest at index 0.
 * isRapidClick records a click and wipes the window when it spans under intervalMillis;
 * getClickCount and clickText then report how many older slots fall outside that interval.
 */
package com.melmeto.acc.common.utils.util

class ClickCounter(
    size: Int,
    val intervalMillis: Long,
) {
    private val clickTimestamps = LongArray(size)
    val clickText: String
        get() {
            val count = getClickCount()
            return if (count in CHINESE_NUMERALS.indices) {
                CHINESE_NUMERALS[count]
            } else {
                Assertion.report(RuntimeException("click ${getClickCount()} 大于9"))
                ""
            }
        }

    fun isRapidClick(): Boolean {
        System.arraycopy(clickTimestamps, 0, clickTimestamps, 1, clickTimestamps.size - 1)
        clickTimestamps[0] = System.currentTimeMillis()
        // Empty slots hold 0, so this stays false until size clicks have filled the window.
        val isFastClick = clickTimestamps.max() - clickTimestamps.min() < intervalMillis
        if (isFastClick) {
            clickTimestamps.fill(0)
        }
        return isFastClick
    }

    // 末尾不在间隔内的时间戳数量
    fun getClickCount(): Int {
        val lastClickTimeStamp = clickTimestamps.max()
        val totalSize = clickTimestamps.lastIndex
        val index = clickTimestamps.indexOfLast { lastClickTimeStamp - it < intervalMillis }
        return totalSize - index
    }

    companion object {
        private val CHINESE_NUMERALS = arrayOf("", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    }
}
