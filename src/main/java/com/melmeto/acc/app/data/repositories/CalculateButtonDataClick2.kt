/*
 * On click, finds the game for the clicked view and passes it, with the held state, to
 * updateButtonState.
 */
package com.melmeto.acc.app.data.repositories

import android.view.View
import app.download.GameState

private class CalculateButtonDataClick2(private val state: GameState): (View)->Unit {
	override fun invoke(view: View) {
		GameStateManager.updateButtonState(state, GameStateManager.findGameFromView(view))
	}
}
