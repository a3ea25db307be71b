/*
 * Passes the game's id, derived by GameIds, and the chosen region's id to the game DAO's
 * updateRegion.
 */
package com.melmeto.acc.app.data.repositories

import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.db.RegionEntity
import app.download.dao.GameIds

internal class RegionSaveAction(
    private val game: GameOverview,
    private val newRegion: RegionEntity
) {
    suspend fun run() {
        GameStateManager.gameDao().updateRegion(GameIds.idOf(game), newRegion.id)
    }
}
