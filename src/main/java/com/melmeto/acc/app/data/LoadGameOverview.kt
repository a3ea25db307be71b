package com.melmeto.acc.app.data

import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.db.GameOverview

internal suspend fun loadGameOverview(gameId: Int?): GameOverview? {
    if (gameId == null) return null
    // A failed query yields null, same as a null gameId.
    return try {
        GameDatabase.getInstance().gameDao().getGame(gameId)
    } catch (e: Exception) {
        null
    }
}
