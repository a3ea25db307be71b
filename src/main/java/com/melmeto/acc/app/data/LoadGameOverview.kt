/*
 * Fetches a game's overview from the database, yielding null for a null id or any failed lookup.
 */
package com.melmeto.acc.app.data

import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.db.GameOverview
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun loadGameOverview(gameId: Int?): GameOverview? {
    if (gameId == null) return null
    return try {
        GameDatabase.getInstance().gameDao().getGame(gameId)
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates.
        throw e
    } catch (e: Exception) {
        null
    }
}
