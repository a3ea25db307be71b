/*
 * Logs, only in debug, the milliseconds from startTime to the first non-empty game list. Empty
 * lists leave the shared BooleanRef flag set, so the one-time log waits for data.
 */
package com.melmeto.acc.app.data.repositories

import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.common.utils.util.NZLog
import kotlin.jvm.internal.Ref

internal class GameFlowLogger(
    private val isDebug: Boolean,
    private val isFirstGame: Ref.BooleanRef,
    private val startTime: Long
) {
    suspend operator fun invoke(list: List<GameOverview>) {
        if (isDebug && isFirstGame.element && list.isNotEmpty()) {
            isFirstGame.element = false
            NZLog.d("GameStateManager", "查询所有游戏, 耗时: ${System.currentTimeMillis() - startTime}ms")
        }
    }
}
