/*
 * Logs, only when isDebug is set, the milliseconds from startTime to the first download list
 * received. The flag lives in a shared BooleanRef, so clearing it is seen by every holder.
 */
package com.melmeto.acc.app.data.repositories

import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.common.utils.util.NZLog
import kotlin.jvm.internal.Ref

internal class DownloadFlowLogger(
    private val isDebug: Boolean,
    private val isFirstDownload: Ref.BooleanRef,
    private val startTime: Long
) {
    suspend operator fun invoke(list: List<DownloadEntity>) {
        if (isDebug && isFirstDownload.element) {
            // Cleared before logging so later lists skip the log.
            isFirstDownload.element = false
            NZLog.d("GameStateManager", "查询所有下载, 耗时: ${System.currentTimeMillis() - startTime}ms")
        }
    }
}
