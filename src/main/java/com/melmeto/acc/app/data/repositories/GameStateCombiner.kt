/*
 * Builds game states from overviews and downloads. Downloads are grouped by typeId, each overview
 * goes through GameStateManager.createGameState with that map in parallel, and the results are
 * sorted into gameIds order.
 */
package com.melmeto.acc.app.data.repositories

import android.os.Build
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.data.db.GameOverview
import app.download.GameState
import com.melmeto.acc.common.utils.util.concurrent.mapConcurrently
import java.util.stream.Collectors

/** Builds a state for each game from its downloads, ordered like [gameIds]. */
internal class GameStateCombiner(private val gameIds: List<Int>) {
    suspend operator fun invoke(
        gameOverviews: List<GameOverview>,
        downloads: List<DownloadEntity>
    ): List<GameState> {
        val downloadMap = LinkedHashMap<Int, MutableList<DownloadEntity>>()
        downloads.forEach { download ->
            downloadMap.getOrPut(download.typeId) { mutableListOf() }.add(download)
        }

        // Parallel streams need API 24; older devices use mapConcurrently with 20.
        val gameStates = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            gameOverviews.parallelStream()
                .map { gameOverview -> GameStateManager.createGameState(gameOverview, downloadMap) }
                .collect(Collectors.toList())
        } else {
            gameOverviews.mapConcurrently(20) { gameOverview ->
                GameStateManager.createGameState(gameOverview, downloadMap)
            }
        }
        // Ids absent from gameIds get index -1 and sort first: with gameIds [7, 3], states for ids
        // 3, 9, 7 end as 9, 7, 3.
        return gameStates.sortedWith(GameIdOrderComparator(gameIds))
    }
}
