/*
 * Turns a game id passed as text into a launch of the accelerator check screen, stopping at the
 * first failed step: a non-numeric req, no stored game, a game that is not installed, or no
 * selected region.
 */
package com.melmeto.acc.app.utils

import android.content.Context
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.prefs.AcceleratePref
import com.melmeto.acc.app.ui.accelerator.check.CheckAcceleratorActivity
import com.melmeto.acc.common.utils.util.AppUtils
import com.melmeto.acc.common.utils.util.Assertion
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.showToast
import app.download.dao.GameIds

/**
 * 根据 req 中的游戏 id 打开加速检查界面
 */
internal suspend fun openAccelerate(req: String, context: Context) {
    // A non-numeric req such as "abc" gives null here, and the check below then returns early.
    val i = req.toIntOrNull()
    if (!Assertion.notNull(i, "请求加速的 req 应该是 gameId:Int. 现在是:$req")) return

    val game = GameDatabase.getInstance().gameDao().getGame(i)
    if (!Assertion.notNull(game, "请求加速的游戏 id:$i, 但是游戏为空.")) return

    if (!AppUtils.isInstalled(GameIds.packageName(game))) {
        NZLog.e("Accelerate", "无法加速未安装的游戏")
        return
    }

    val gameNew = GameIds.regionOf(game)
    val region = gameNew?.id
    // Without a region id the user gets a toast asking them to choose a server, and nothing
    // starts.
    if (region == null) {
        showToast("无法开启加速: ${GameIds.title(game)} 请选择游戏区服")
        return
    }

    val gameId = GameIds.idOf(game)
    CheckAcceleratorActivity.start(context, gameId, region, AcceleratePref.accelerateMode())
}
