/*
 * Confirm listener that stops VPN acceleration and then starts the given download task.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.net.vpn.VpnManager2
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import app.download3.DownloadTask
import kotlin.concurrent.thread

internal class StopAccDownloadHandler(private val downloadTask: DownloadTask) : (ConfirmDialog) -> Unit {

    override fun invoke(it: ConfirmDialog) {
        // Runs on a new thread, so the dialog callback does not block. The download starts only
        // after stopAccelerate returns.
        thread {
            VpnManager2.stopAccelerate("开始下载停止加速")
            downloadTask.start()
        }

    }
}
