/*
 * Click handler that records an Accelerate click on the game state, then has the view model
 * accelerate that game.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.GameClickState

internal class AcceleratePressed(
    private val state: GameState,
    private val viewModel: GameActionViewModel,
) :
    () -> Unit {
    override fun invoke() {
        state.onClick(GameClickState.Accelerate)
        viewModel.accelerate(state.game)
    }
}
