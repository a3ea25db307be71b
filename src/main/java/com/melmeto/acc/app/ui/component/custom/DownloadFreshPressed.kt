/*
 * Click handler that records a Download click, then has the view model download the game under the
 * task id from the button state.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.GameClickState

internal class DownloadFreshPressed(
    private val state: GameState,
    private val viewModel: GameActionViewModel,
    private val buttonState: ButtonState,
) : () -> Unit {
    override fun invoke() {
        state.onClick(GameClickState.Download)
        // The cast throws ClassCastException unless buttonState is ButtonState.DownloadFresh.
        viewModel.download(state.game, (buttonState as ButtonState.DownloadFresh).id)
    }
}
