/*
 * Click handler that records a Pause click, then asks the view model to pause the task whose id
 * the button state carries.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.GameClickState

internal class PausePressed(
    private val state: GameState,
    private val viewModel: GameActionViewModel,
    private val buttonState: ButtonState,
) : () -> Unit {
    override fun invoke() {
        state.onClick(GameClickState.Pause)
        // The cast throws ClassCastException unless buttonState is ButtonState.PauseTask.
        viewModel.pause((buttonState as ButtonState.PauseTask).id)
    }
}
