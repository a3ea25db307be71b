/*
 * Combines a game overview and its optional download row into a GameState, and returns null when
 * the overview is null.
 */
package com.melmeto.acc.app.data.repositories

import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.data.db.GameOverview
import app.download.GameState
import app.download.dao.GameIds

internal class FlowGameState1: suspend (GameOverview?, DownloadEntity?)->GameState? {
	override suspend fun invoke(overview: GameOverview?, entity: DownloadEntity?): GameState? {
		return overview?.let { game ->
			GameStateManager.createGameState(
				game,
				hashMapOf(
					GameIds.idOf(game) to if (entity != null) {
						// The map has a single entry keyed by the game's id. It holds a
						// one-element list when a download exists and an empty list otherwise; for
						// example, a null entity gives {id -> []}.
						listOf(entity)
					} else emptyList()
				)
			)
		}
	}
}
