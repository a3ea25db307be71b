/*
 * Listener for a confirmed download that records the click for the game held at construction, then
 * asks the view's view model to start downloading it.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.BuriedPointUtil
import com.melmeto.acc.app.data.GameClickState
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.utils.ClickTracker
import app.download.dao.GameIds

internal class ConfirmDownloadHandler(
    private val game: GameOverview,
    private val view: GameActionView,
) : (GameOverview) -> Unit {

    /**
     * The GameOverview argument is ignored. If the view has no view model, the click is still
     * tracked but no download starts.
     */
    override fun invoke(it: GameOverview) {
        ClickTracker.track(GameIds.idOf(game))
        BuriedPointUtil.trackGameClick(GameIds.idOf(game), BuriedPointUtil.GameClickType.Button, GameClickState.Download)
        GameActionView.viewModelOf(view)?.startDownload(game)
    }
}
