/*
 * Click handler that forwards the clicked view and the held state to bindAccelerateClick.
 */
package com.melmeto.acc.app.data.repositories

import android.view.View
import app.download.GameState

private class CreateButtonStateAccelerate4(
	private val state: GameState
): (View)->Unit {
	override fun invoke(p1: View) {
		GameStateManager.bindAccelerateClick(state, p1)
	}
}
