/*
 * Gives empty defaults for start, pending and progress, so implementers need only supply the other
 * TaskListener callbacks.
 */
package com.melmeto.acc.download.listener

import app.download3.DownloadTask
import speed.TaskSpeed

interface DefaultTaskListener : TaskListener {

    override fun onTaskStart(task: DownloadTask) {
    }

    override fun onTaskPending(task: DownloadTask) {
    }

    override fun onProgress(task: DownloadTask, taskSpeed: TaskSpeed) {
    }

}
