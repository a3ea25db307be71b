/*
 * Stop click handler that passes the held state and the captured download to bindDownloadStop. The
 * clicked view itself is not used.
 */
package com.melmeto.acc.app.data.repositories

import android.view.View
import com.melmeto.acc.app.data.db.DownloadEntity
import app.download.GameState

private class CreateButtonStateFromDownload6(
	private val state: GameState,
	private val download: DownloadEntity
): (View)->Unit {
	override fun invoke(p1: View) {
		GameStateManager.bindDownloadStop(state, download)
	}
}
