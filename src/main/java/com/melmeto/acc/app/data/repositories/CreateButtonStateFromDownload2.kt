/*
 * Click handler that finds the game for the clicked view and passes it, with the held state, to
 * bindDownloadButton.
 */
package com.melmeto.acc.app.data.repositories

import android.view.View
import app.download.GameState

private class CreateButtonStateFromDownload2(
	private val state: GameState
): (View)->Unit {
	override fun invoke(p1: View) {
		GameStateManager.bindDownloadButton(state, GameStateManager.findGameFromView(p1))
	}
}
