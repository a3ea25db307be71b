/*
 * Click handler that records a Download click, then restarts the game's download with the task id
 * from the button state.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.GameClickState

internal class DownloadRetryPressed(
    private val state: GameState,
    private val viewModel: GameActionViewModel,
    private val buttonState: ButtonState,
) : () -> Unit {
    override fun invoke() {
        state.onClick(GameClickState.Download)
        // The cast throws ClassCastException unless buttonState is ButtonState.DownloadRetry.
        viewModel.download(state.game, (buttonState as ButtonState.DownloadRetry).id)
    }
}
