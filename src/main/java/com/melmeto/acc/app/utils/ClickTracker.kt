package com.melmeto.acc.app.utils

import androidx.lifecycle.Lifecycle
import app.download3.DownloadConfig
import app.download3.DownloadTask
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.common.utils.util.ActivityTracker
import registry.TaskRegistry
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Remembers, for each game, the screen its last click came from; click reports send it as the
 * referer.
 */
object ClickTracker {
    private val referers = ConcurrentHashMap<Int, String>()

    fun track(gameId: Int) {
        val screen = ActivityTracker.getActivitiesInState(Lifecycle.State.RESUMED)
            .firstNotNullOfOrNull { it.get() } ?: return
        referers[gameId] = screen.javaClass.simpleName
    }

    fun getReferer(gameId: Int): String? = referers[gameId]

    /**
     * The task of a download record: the registered task of its url, else a new task for its url
     * and file (the library resumes it from its breakpoint). Null for a record without a url.
     */
    fun findTask(download: DownloadEntity): DownloadTask? {
        if (download.url.isEmpty()) return null
        return TaskRegistry.findTaskByUrl(download.url)
            ?: DownloadTask(download.url, File(download.dir), download.filename, DownloadConfig())
    }
}
