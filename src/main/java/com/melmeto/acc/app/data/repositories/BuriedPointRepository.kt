package com.melmeto.acc.app.data.repositories

import com.melmeto.acc.api.data.response.BuriedConfig
import com.melmeto.acc.api.data.response.BuriedLimit

/**
 * The server's say over tracking points, from the global config: which point ids it takes and,
 * per id, which games. An id or game the config does not name is allowed.
 */
object BuriedPointRepository {
    @Volatile
    private var configs: List<BuriedConfig> = emptyList()

    @Volatile
    private var limits: List<BuriedLimit> = emptyList()

    fun updateConfig(config: List<BuriedConfig>?, gameLimit: List<BuriedLimit>?) {
        configs = config ?: emptyList()
        limits = gameLimit ?: emptyList()
    }

    /** Whether points of [id] may be sent, for [gameId] when the point is about a game. */
    fun isAllowed(id: Int, gameId: Int?): Boolean {
        val config = configs.firstOrNull { it.id == id }
        if (config != null && !config.canBuried) return false
        val limit = limits.firstOrNull { it.serverId == id }
        return limit == null || gameId == null || gameId in limit.gameIds
    }
}
