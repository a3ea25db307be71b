/*
 * Click handler that records an Install click, then asks the view model to install the task whose
 * id the button state carries.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.GameClickState

internal class InstallPressed(
    private val state: GameState,
    private val viewModel: GameActionViewModel,
    private val buttonState: ButtonState,
) :
    () -> Unit {
    override fun invoke() {
        state.onClick(GameClickState.Install)
        // The cast throws ClassCastException unless buttonState is ButtonState.InstallTask.
        viewModel.install((buttonState as ButtonState.InstallTask).id)
    }
}
