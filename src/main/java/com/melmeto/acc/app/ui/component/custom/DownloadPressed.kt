/*
 * Click handler that records a Download click and passes the game, with no task id, to the view
 * model's download handler.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.GameClickState

internal class DownloadPressed(
    private val state: GameState,
    private val viewModel: GameActionViewModel,
) :
    () -> Unit {
    override fun invoke() {
        state.onClick(GameClickState.Download)
        viewModel.downloadHandler.handle(state.game)
    }
}
