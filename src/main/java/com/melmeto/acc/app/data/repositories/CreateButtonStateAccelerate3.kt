/*
 * Click handler that finds the game for the clicked view and passes it, with the held state, to
 * bindAccelerateState.
 */
package com.melmeto.acc.app.data.repositories

import android.view.View
import app.download.GameState

private class CreateButtonStateAccelerate3(
	private val state: GameState
): (View)->Unit {
	override fun invoke(p1: View) {
		GameStateManager.bindAccelerateState(state, GameStateManager.findGameFromView(p1))
	}
}
