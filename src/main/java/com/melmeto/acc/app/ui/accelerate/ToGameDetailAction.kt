/*
 * Opens the detail screen for one game; the game's id is taken from the stored overview only when
 * invoked, then passed to the detail activity.
 */
package com.melmeto.acc.app.ui.accelerate

import android.app.Activity
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.ui.game.detail.GameDetailActivity
import app.download.dao.GameIds

internal class ToGameDetailAction(private val gameItem: GameOverview) : (Activity) -> Unit {
    override fun invoke(act: Activity) {
        val gameId = GameIds.idOf(gameItem)
        GameDetailActivity.start(act, gameId)
    }
}
