/*
 * Runs when the confirm dialog is accepted: it looks up the download task for this download and
 * game, stops acceleration, then starts that task.
 */
package com.melmeto.acc.app.data.repositories

import com.melmeto.acc.app.App
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.net.vpn.VpnManager2
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ConfirmStopAccDownload(
	private val download: DownloadEntity,
	private val game: GameOverview
): (ConfirmDialog)->Unit {
	override fun invoke(p1: ConfirmDialog) {
		// The work is launched on Dispatchers.IO in the coroutine scope from App.instance, not in
		// a scope owned by the dialog passed in, which is unused.
		App.instance.coroutineScope().launch(Dispatchers.IO) {
			val downloadTask = GameStateManager.findDownloadTask(download, game)
			VpnManager2.stopAccelerate("开始下载停止加速")
			// If no task matches, acceleration has still been stopped and no download starts.
			downloadTask?.start()
		}
	}
}
