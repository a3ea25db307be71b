/*
 * Switches the current game to a new region. It first saves the region id into the game row on the
 * IO dispatcher, then restarts acceleration through AcceleratorActivity2.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.db.RegionEntity
import com.melmeto.acc.app.ui.accelerator.AcceleratorActivity2
import com.melmeto.acc.common.utils.util.NZLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AcceleratingFragment.changeRegion(region: RegionEntity) {
    NZLog.d("Accelerating", "doChangeRegion: ${region.name}")
    val game = gameOverview?.game
    withContext(Dispatchers.IO) {
        // With no loaded game nothing is saved, but acceleration still restarts.
        if (game != null) {
            val gameEntity = game.copy(currentRegion = region.id)
            GameDatabase.getInstance().gameDao().upsertGames(listOf(gameEntity))
            NZLog.d("Accelerating", "upsert game(${game.name}, ${region.name})")
        }
    }
    // This runs only after the write, since withContext suspends until it ends. It is skipped when
    // the fragment has no activity.
    activity?.let { activity ->
        AcceleratorActivity2.start(activity, "切换区服并加速, 游戏:${game?.name}, 新区服:${region.name}", region.id)
        NZLog.d("Accelerating", "restart vpn.")
    }
    NZLog.d("Accelerating", "finally change region.")
}
