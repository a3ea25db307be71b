/*
 * Click handler that records a Pause click and pauses a task again, taking the task id from a
 * PauseTaskAgain button state.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.GameClickState

internal class PauseTaskAgainPressed(
    private val state: GameState,
    private val viewModel: GameActionViewModel,
    private val buttonState: ButtonState,
) : () -> Unit {
    override fun invoke() {
        state.onClick(GameClickState.Pause)
        viewModel.pause(
            (buttonState as ButtonState.PauseTaskAgain).id
        )
    }
}
