package com.melmeto.acc.app.data.repositories

import app.download.GameState
import app.download.dao.GameIds

/** Orders game states by the position of their game id in [gameIds]. */
class GameIdOrderComparator(private val gameIds: List<Int>) : Comparator<GameState> {
    override fun compare(o1: GameState, o2: GameState): Int {
        // Ids missing from gameIds get index -1, so those states sort before every listed one.
        return compareValues(gameIds.indexOf(GameIds.idOf(o1.overview)),
            gameIds.indexOf(GameIds.idOf(o2.overview)))
    }
}
