/*
 * Handles a tap on a game's extra button by building a point from the game's id, title and button
 * name, then handing it with the type and request to the shared button-action handler.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.fragment.app.FragmentActivity
import com.melmeto.acc.api.data.response.GameExpandResponse
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.point.GameExtraButtonPoint
import com.melmeto.acc.app.utils.handleButtonAction
import com.melmeto.acc.common.utils.util.AppUtils
import app.download.dao.GameIds

suspend fun onExpandClick(act: FragmentActivity, type: Int, req: String, game: GameOverview, expand: GameExpandResponse) {
    // A missing button name becomes an empty string, so the point always gets a non-null name.
    val expandPoint = GameExtraButtonPoint(GameIds.idOf(game), GameIds.title(game), expand.buttonName ?: "")
    AppUtils.handleButtonAction(act, type, req, expandPoint)
}
