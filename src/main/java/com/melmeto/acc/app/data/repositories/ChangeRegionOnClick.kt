/*
 * Handles a region choice for one game by storing the chosen region's id against the game's id
 * through the game DAO.
 */
package com.melmeto.acc.app.data.repositories

import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.db.RegionEntity
import app.download.dao.GameIds
import com.melmeto.acc.app.utils.ThreadPools

internal class ChangeRegionOnClick(private val game: GameOverview): (RegionEntity)->Unit {
	companion object {
		fun updateRegion(game: GameOverview, newRegion: RegionEntity) {
			GameStateManager.gameDao().updateRegion(GameIds.idOf(game), newRegion.id)
		}
	}
	override fun invoke(newRegion: RegionEntity) {
		// The DAO write runs on the IO executor, so invoke returns before the update is stored and
		// no database work happens on the calling thread.
		ThreadPools.ioExecutor.execute {
			updateRegion(game, newRegion)
		}
	}
}
