/*
 * Serves as a region-picker callback: invoke returns at once, and the save-then-open flow for each
 * chosen region runs as a coroutine in App.appScope.
 */
package com.melmeto.acc.app.data.repositories

import android.view.View
import com.melmeto.acc.app.App
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.db.RegionEntity
import kotlinx.coroutines.launch

internal class RegionSelectedHandler(
    private val view: View,
    private val game: GameOverview
) : (RegionEntity) -> Unit {
    override fun invoke(newRegion: RegionEntity) {
        App.appScope.launch { LaunchCheckAccelerator(view, game, newRegion).run() }
    }
}
