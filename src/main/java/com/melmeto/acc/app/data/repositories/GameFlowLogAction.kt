/*
 * In debug builds only, logs the time from a start mark until the first non-empty game list
 * arrives.
 */
package com.melmeto.acc.app.data.repositories

import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.common.utils.util.NZLog
import kotlin.jvm.internal.Ref

internal class GameFlowLogAction(
    private val isDebug: Boolean,
    private val isFirstGame: Ref.BooleanRef,
    private val startTime: Long
) {
    suspend operator fun invoke(games: List<GameOverview>) {
        // The flag is a shared reference, so clearing it below keeps any later call that holds it
        // from logging again.
        if (!isDebug || !isFirstGame.element || games.isEmpty()) return
        isFirstGame.element = false
        NZLog.d("GameStateManager", "查询所有游戏, 耗时: ${System.currentTimeMillis() - startTime}ms")
    }
}
