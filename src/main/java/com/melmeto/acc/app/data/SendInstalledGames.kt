/*
 * Sends the installed-game list only when it differs, as a set, from the one last saved in
 * preferences.
 */
package com.melmeto.acc.app.data

import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.PrefsFactory
import com.melmeto.acc.common.utils.util.extension.isSameSet

internal suspend fun sendInstalledGames(point: List<String>) {
    val spf = PrefsFactory.getPrefs("buried_game_list")
    val oldSet = spf.getStringSet("list", mutableSetOf<String>())
    // Order and duplicates in the list never cause a resend, yet the original list is what gets
    // sent.
    val newSet = point.toSet()
    if (!isSameSet(newSet, oldSet)) {
        spf.edit().putStringSet("list", newSet).apply()
        BuriedPointUtil.sendGameList(13, point)
    } else {
        NZLog.d("BuriedPoint", "已安装应用未发生变化,不发送打点")
    }
}
