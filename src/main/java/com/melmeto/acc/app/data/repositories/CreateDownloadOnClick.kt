/*
 * When invoked, starts a download for the game fixed at construction: it records the click, sets
 * the click state to Download, and then begins the download.
 */
package com.melmeto.acc.app.data.repositories

import androidx.fragment.app.FragmentManager
import com.melmeto.acc.app.data.GameClickState
import com.melmeto.acc.app.data.db.GameOverview
import app.download.GameState
import app.download.dao.GameIds
import com.melmeto.acc.app.utils.ClickTracker
import java.lang.ref.WeakReference

private class CreateDownloadOnClick(
	private val game: GameOverview,
	private val state: GameState,
	private val manager: FragmentManager
): (GameOverview)->Unit {
	/**
	 * The GameOverview argument p1 is ignored, so every step acts on the captured game.
	 */
	override fun invoke(p1: GameOverview) {
		ClickTracker.track(GameIds.idOf(game))
		GameStateManager.setClickState(state, GameClickState.Download)
		// The fragment manager is passed inside a WeakReference so the download path does not keep
		// it reachable. The second argument is null.
		GameStateManager.startDownload(game, null, WeakReference(manager))
	}
}
