package com.melmeto.acc.app.data

import com.melmeto.acc.app.data.point.ClickGamePoint
import com.melmeto.acc.app.utils.ClickTracker
import com.melmeto.acc.common.utils.util.AppUtils
import games.gameName
import games.packageName

private suspend fun sendGameClick(gameId: Int, type: BuriedPointUtil.GameClickType, state: GameClickState) {
    val game = BuriedPointUtil.queryGameById(gameId)
    // versionCode stays null when the game or its package is unknown, then is sent as -1.
    val versionCode = game?.packageName()?.let { pkg ->
        AppUtils.getVersionCode(pkg)
    }

    BuriedPointUtil.report(
        ClickGamePoint(
            type = type.name.lowercase(),
            gameId = gameId,
            gameName = game?.gameName() ?: "",
            state = state.value,
            gamePackageName = game?.packageName() ?: "",
            versionCode = versionCode ?: -1,
            sign = ClickTracker.getReferer(gameId)
        )
    )
}
