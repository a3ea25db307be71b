/*
 * Opens the accelerator check screen for a game, using the game's selected region and the stored
 * accelerate mode.
 */
package com.melmeto.acc.app.ui.component.custom

import androidx.appcompat.app.AppCompatActivity
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.prefs.AcceleratePref
import com.melmeto.acc.app.ui.accelerator.check.CheckAcceleratorActivity
import com.melmeto.acc.common.utils.util.ToastUtil
import app.download.dao.GameIds

class LaunchAccelerateAction(
    private val activity: AppCompatActivity,
    private val game: GameOverview
) : () -> Unit {

    override fun invoke() {
        val r = GameIds.regionOf(game)
        val regionId = r?.id
        // Either a missing region or a region with a null id takes this branch: a toast is shown
        // and no activity starts.
        if (regionId == null) {
            ToastUtil.showToast("请选择区服")
        } else {
                CheckAcceleratorActivity.start(activity, GameIds.idOf(game), regionId, AcceleratePref.mode())

        }
    }
}
