/*
 * Passes each overridden callback unchanged to the matching TaskRegistry method, so attaching this
 * singleton keeps the registry's task state current.
 */
package com.melmeto.acc.download.listener

import app.download3.DownloadTask
import com.melmeto.acc.download.core.cause.EndCause
import registry.TaskRegistry
import speed.TaskSpeed

object TaskStatusReporter : TaskListener {

    override fun onTaskStart(task: DownloadTask) {
        TaskRegistry.onTaskStart(task)
    }

    override fun onProgress(task: DownloadTask, taskSpeed: TaskSpeed) {
        TaskRegistry.onProgress(task, taskSpeed)
    }

    override fun onTaskPending(task: DownloadTask) {
        TaskRegistry.onTaskPending(task)
    }

    override fun onTaskEnd(
        task: DownloadTask,
        cause: EndCause,
        e: Exception?,
        taskSpeed: TaskSpeed
    ) {
        // The cause, exception and speed pass through as received; nothing is filtered here.
        TaskRegistry.onTaskEnd(task, cause, e, taskSpeed)
    }


    override fun onTaskDeleted(task: DownloadTask) {
        TaskRegistry.onTaskDeleted(task)
    }

}
