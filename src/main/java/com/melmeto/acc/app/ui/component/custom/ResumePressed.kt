/*
 * Click handler that records a Resume click, then resumes the task through the view model's
 * download call, using the ResumeTask id.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.GameClickState

internal class ResumePressed(
    private val state: GameState,
    private val viewModel: GameActionViewModel,
    private val buttonState: ButtonState,
) :
    () -> Unit {
    override fun invoke() {
        state.onClick(GameClickState.Resume)
        // The cast throws ClassCastException unless buttonState is ButtonState.ResumeTask.
        viewModel.download(state.game, (buttonState as ButtonState.ResumeTask).id)
    }
}
