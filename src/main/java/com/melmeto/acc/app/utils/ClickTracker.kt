package com.melmeto.acc.app.utils

import androidx.lifecycle.Lifecycle
import com.melmeto.acc.common.utils.util.ActivityTracker
import java.util.concurrent.ConcurrentHashMap

/**
 * Remembers, for each game, the screen its last click came from; click reports send it as the
 * referer.
 */
object ClickTracker {
    private val referers = ConcurrentHashMap<Int, String>()

    fun track(gameId: Int) {
        val screen = ActivityTracker.getActivitiesInState(Lifecycle.State.RESUMED)
            .firstNotNullOfOrNull { it.get() } ?: return
        referers[gameId] = screen.javaClass.simpleName
    }

    fun getReferer(gameId: Int): String? = referers[gameId]
}
