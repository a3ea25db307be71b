package com.melmeto.acc.download.listener

import app.download3.DownloadTask
import com.melmeto.acc.download.core.cause.EndCause
import speed.TaskSpeed

/**
 * The events of a [DownloadTask]: started, waiting in the queue, progress, ended, deleted.
 */
interface TaskListener {

    fun onTaskStart(task: DownloadTask)

    fun onTaskPending(task: DownloadTask)

    fun onProgress(task: DownloadTask, taskSpeed: TaskSpeed)

    fun onTaskEnd(task: DownloadTask, cause: EndCause, e: Exception?, taskSpeed: TaskSpeed)

    fun onTaskDeleted(task: DownloadTask)
}
