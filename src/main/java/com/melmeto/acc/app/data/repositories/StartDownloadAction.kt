/*
 * Starts a game's download, but while VpnManager2 reports it is running, passes the game and
 * download to a dialog instead.
 */
package com.melmeto.acc.app.data.repositories

import androidx.fragment.app.FragmentManager
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.net.vpn.VpnManager2
import java.lang.ref.WeakReference

internal class StartDownloadAction(
    private val game: GameOverview,
    private val download: DownloadEntity,
    private val managerRef: WeakReference<FragmentManager?>
) {
    suspend fun run() {
        if (VpnManager2.isRunning()) {
            // The fragment manager is held weakly, so get() may pass null here.
            GameStateManager.showVpnDownloadDialog(game, download, managerRef.get())
        } else {
            val task = GameStateManager.createDownloadTask(download, game)
            // No task is started when createDownloadTask returns null.
            task?.start()
        }
    }
}
