/*
 * Handles a region choice for a game: the region is saved off the main thread, then the
 * accelerator check screen opens for that game, region and the current accelerate mode.
 */
package com.melmeto.acc.app.data.repositories

import android.view.View
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.db.RegionEntity
import com.melmeto.acc.app.data.prefs.AcceleratePref
import com.melmeto.acc.app.ui.accelerator.check.CheckAcceleratorActivity
import app.download.dao.GameIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LaunchCheckAccelerator(
    private val view: View,
    private val game: GameOverview,
    private val newRegion: RegionEntity
) {
    suspend fun run() {
        // Store the chosen region first, then open the check screen
        withContext(Dispatchers.IO) { RegionSaveAction(game, newRegion).run() }
        // Prefers the activity found from the view and falls back to the top activity when none is
        // found.
        val activity = GameStateManager.findActivity(view) ?: com.blankj.utilcode.util.ActivityUtils.getTopActivity()
        CheckAcceleratorActivity.start(
            activity!!,
            GameIds.idOf(game),
            newRegion.id,
            AcceleratePref.accelerateMode
        )
    }
}
