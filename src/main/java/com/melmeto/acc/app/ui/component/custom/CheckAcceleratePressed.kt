/*
 * Click handler that records a CheckAccelerate click, then calls the same view-model accelerate
 * action that a plain Accelerate click uses.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.GameClickState

internal class CheckAcceleratePressed(
    private val state: GameState,
    private val viewModel: GameActionViewModel,
) :
    () -> Unit {
    override fun invoke() {
        state.onClick(GameClickState.CheckAccelerate)
        viewModel.accelerate(state.game)
    }
}
