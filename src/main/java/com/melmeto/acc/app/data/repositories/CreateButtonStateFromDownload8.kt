/*
 * Click handler that looks up a download from the clicked view and passes it to
 * bindDownloadProgress, together with the captured state and the captured download.
 */
package com.melmeto.acc.app.data.repositories

import android.view.View
import com.melmeto.acc.app.data.db.DownloadEntity
import app.download.GameState

private class CreateButtonStateFromDownload8(
	private val state: GameState,
	private val download: DownloadEntity
): (View)->Unit {
	override fun invoke(p1: View) {
		GameStateManager.bindDownloadProgress(state, download, GameStateManager.findDownloadFromView(p1))
	}
}
