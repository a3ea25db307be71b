/*
 * Retry click handler: it finds the game for the clicked view and passes it, together with the
 * held state and the captured download, to bindDownloadRetry.
 */
package com.melmeto.acc.app.data.repositories

import android.view.View
import com.melmeto.acc.app.data.db.DownloadEntity
import app.download.GameState

private class CreateButtonStateFromDownload12(
	private val state: GameState,
	private val download: DownloadEntity
): (View)->Unit {
	override fun invoke(p1: View) {
		GameStateManager.bindDownloadRetry(state, download, GameStateManager.findGameFromView(p1))
	}
}
