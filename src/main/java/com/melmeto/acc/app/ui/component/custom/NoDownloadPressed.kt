/*
 * Click handler that records a NoDownload click and passes the game to the view model's
 * no-download handler.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.GameClickState

internal class NoDownloadPressed(
    private val state: GameState,
    private val viewModel: GameActionViewModel,
) :
    () -> Unit {
    override fun invoke() {
        state.onClick(GameClickState.NoDownload)
        viewModel.noDownloadHandler.handle(state.game)
    }
}
