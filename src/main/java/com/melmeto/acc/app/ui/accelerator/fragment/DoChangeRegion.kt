/*
 * Saves the chosen region for the game the view model currently shows, then restarts acceleration
 * through AcceleratorActivity with the new region id. The database write runs on the IO dispatcher
 * and completes before the activity is started. If no game is loaded, nothing is saved, but the
 * restart still happens.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.db.RegionEntity
import com.melmeto.acc.app.ui.accelerator.AcceleratorActivity
import com.melmeto.acc.common.utils.util.NZLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun doChangeRegion(region: RegionEntity, fragment: AcceleratorRunningFragment) {
    NZLog.d("Accelerating", "doChangeRegion: ${region.name}")

    val game = fragment.viewModel.gameOverview.value?.game
    withContext(Dispatchers.IO) {
        if (game != null) {
            GameDatabase.getInstance()
                .gameDao().updateRegion(game.id, region.id)
            NZLog.d("Accelerating", "upsert game(${game.name}, ${region.name})")
        }
    }

    fragment.withActivity { activity ->
        AcceleratorActivity.start(activity, "切换区服并加速, 游戏:${game?.name}, 新区服:${region.name}", region = region.id)
        NZLog.d("Accelerating", "restart vpn.")
    }

    NZLog.d("Accelerating", "finally change region.")
}
