package com.melmeto.acc.app.download

import app.download.dao.DownloadDao
import app.download3.DownloadTask
import com.melmeto.acc.app.data.db.DownloadDatabase
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.utils.installOnTopActivity
import com.melmeto.acc.common.utils.util.AppUtils
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.download.core.cause.EndCause
import com.melmeto.acc.download.listener.TaskListener
import com.melmeto.acc.download.utils.Status
import speed.TaskSpeed
import threading.MainThreadRunner

/**
 * The app's listener of every download: writes each task's state, lengths and speed into its
 * download record, and offers to install a game whose download finished.
 */
class GlobalDownloadListener : TaskListener {

    private val downloadDao: DownloadDao get() = DownloadDatabase.getInstance().downloadDao()

    override fun onTaskStart(task: DownloadTask) {
        save(task, Status.RUNNING, null)
    }

    override fun onTaskPending(task: DownloadTask) {
        save(task, Status.PENDING, null)
    }

    override fun onProgress(task: DownloadTask, taskSpeed: TaskSpeed) {
        save(task, Status.RUNNING, taskSpeed)
    }

    override fun onTaskEnd(task: DownloadTask, cause: EndCause, e: Exception?, taskSpeed: TaskSpeed) {
        NZLog.d("NZDownloader", "下载结束: [${task.url}] cause:$cause e:$e")
        val status = when (cause) {
            EndCause.COMPLETED -> Status.COMPLETED
            EndCause.CANCELED -> Status.IDLE
            else -> Status.ERROR
        }
        val record = save(task, status, taskSpeed)
        if (status == Status.COMPLETED && record?.type == 1) {
            val file = task.file
            MainThreadRunner.runOnUiThread { AppUtils.installOnTopActivity(file) }
        }
    }

    /** The registry drops the record of a deleted task. */
    override fun onTaskDeleted(task: DownloadTask) {
    }

    /**
     * Writes the task's state into the record of its url; a task without a record is left alone.
     * Events reach here on several threads, so a start or progress event that arrives after the
     * task ended is dropped instead of marking it running again.
     */
    @Synchronized
    private fun save(task: DownloadTask, status: Status, speed: TaskSpeed?): DownloadEntity? {
        if (Status.isActive(status) && !Status.isActive(task.getStatus2())) return null
        val record = downloadDao.getByUrl(task.url) ?: return null
        var offset = task.getOffset()
        var total = task.getTotalLength()
        if (status == Status.COMPLETED && total <= 0L) {
            total = task.file.length()
            offset = total
        }
        val updated = record.copy(
            statusName = status.name,
            downloadedLength = offset,
            totalLength = total,
            instantBytePerSecond = speed?.instantBytePerSecond ?: 0L,
            averageBytePerSecond = speed?.averageBytePerSecond ?: record.averageBytePerSecond,
        )
        downloadDao.upsert(updated)
        return updated
    }
}
