/*
 * Stops the task ClickTracker finds for this download, and does nothing when none is found.
 */
package com.melmeto.acc.app.data.repositories

import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.utils.ClickTracker

internal class StopDownloadAction(private val download: DownloadEntity) {
    suspend fun run() {
        ClickTracker.findTask(download)?.stop()
    }
}
