/*
 * Reports a game click by looking up the game by id and reading its package's installed version.
 * It then sends a ClickGamePoint with the lowercased click type and the click's referer.
 */
package com.melmeto.acc.app.data

import com.melmeto.acc.app.data.point.ClickGamePoint
import com.melmeto.acc.app.utils.ClickTracker
import com.melmeto.acc.common.utils.util.AppUtils
import app.download.dao.GameIds

internal suspend fun sendGameClick(gameId: Int, type: BuriedPointUtil.GameClickType, state: GameClickState) {
    val game = BuriedPointUtil.queryGameById(gameId)
    // Stays null when no game matches the id; the point then carries -1 and an empty name and
    // package.
    val versionCode = game?.let { GameIds.packageName(it) }?.let { pkg ->
        AppUtils.getVersionCode(pkg)
    }

    BuriedPointUtil.report(
        ClickGamePoint(
            type = type.name.lowercase(),
            gameId = gameId,
            gameName = game?.let { GameIds.title(it) } ?: "",
            state = state.value,
            gamePackageName = game?.let { GameIds.packageName(it) } ?: "",
            versionCode = versionCode ?: -1,
            sign = ClickTracker.getReferer(gameId)
        )
    )
}
