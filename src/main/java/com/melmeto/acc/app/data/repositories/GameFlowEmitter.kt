/*
 * Holds a fixed list of game overviews and emits it, unchanged, as a single value to a flow
 * collector.
 */
package com.melmeto.acc.app.data.repositories

import com.melmeto.acc.app.data.db.GameOverview
import kotlinx.coroutines.flow.FlowCollector

internal class GameFlowEmitter(
    private val games: List<GameOverview>
) {
    suspend fun emitTo(collector: FlowCollector<List<GameOverview>>) {
        collector.emit(games)
    }
}
