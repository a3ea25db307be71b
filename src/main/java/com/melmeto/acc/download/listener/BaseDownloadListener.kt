/*
 * Adapts OkDownload's speed-aware listener to the app's own task type. Each start, progress and
 * end callback first resolves the app DownloadTask behind the OkDownload task. If one is found, it
 * calls the matching abstract hook with an app TaskSpeed, and at the end with an app EndCause and
 * exception. Connection, block and info callbacks are left empty. The resolved task and the
 * TaskSpeed are cached as tags on the OkDownload task, so later callbacks reuse them.
 */
package com.melmeto.acc.download.listener

import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.exception.ServerCanceledException
import com.melmeto.acc.common.utils.util.Assertion
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.download.exception.ServerCancelledException
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import app.download3.DownloadTask
import registry.TaskRegistry
import speed.TaskSpeed
import com.liulishuo.okdownload.DownloadTask as OkDownloadTask

/**
 * A non-null task given here is returned for every callback, whichever OkDownload task raised it.
 */
abstract class BaseDownloadListener(val task: DownloadTask?) : DownloadListener4WithSpeed() {

    override fun infoReady(
        task: OkDownloadTask,
        info: BreakpointInfo,
        fromBreakpoint: Boolean,
        model: Listener4SpeedAssistExtend.Listener4SpeedModel
    ) {
    }

    override fun blockEnd(
        task: OkDownloadTask,
        blockIndex: Int,
        info: BlockInfo?,
        blockSpeed: SpeedCalculator
    ) {
    }

    override fun connectEnd(task: OkDownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: Map<String, MutableList<String>>) {

    }

    override fun connectStart(task: OkDownloadTask, blockIndex: Int, requestHeaderFields: Map<String, MutableList<String>>) {

    }

    /**
     * An event whose DownloadTask cannot be resolved is dropped without calling the hook; progress
     * and taskEnd do the same.
     */
    override fun taskStart(okTask: OkDownloadTask) {
        val task = getTask(okTask)
        if (Assertion.isNotNull(task)) {
            onTaskStart(task!!)
        }
    }


    override fun progress(okTask: OkDownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
        val task = getTask(okTask)
        if (Assertion.isNotNull(task)) {
            onProgress(task!!, getTaskSpeed(okTask, taskSpeed))
        }
    }

    override fun progressBlock(okTask: OkDownloadTask, blockIndex: Int, increaseBytes: Long, taskSpeed: SpeedCalculator) {
    }

    override fun taskEnd(okTask: OkDownloadTask, cause: EndCause, e: Exception?, taskSpeed: SpeedCalculator) {

        var ex = e
        // Only OkDownload's ServerCanceledException is rewrapped, keeping its response code and
        // the original as cause; any other exception, or null, passes through unchanged.
        if (ex is ServerCanceledException) {
            ex = ServerCancelledException(ex.responseCode, ex)
        }

        val task = getTask(okTask)
        if (Assertion.isNotNull(task)) {
            val newCause = convertCause(cause)
            onTaskEnd(task!!, newCause, ex, getTaskSpeed(okTask, taskSpeed))
        }
    }

    /**
     * Maps each library end cause to the app constant of the same name; as a when expression over
     * an enum it must stay exhaustive, so a new library constant stops compilation until it is
     * mapped.
     */
    fun convertCause(cause: EndCause): com.melmeto.acc.download.core.cause.EndCause {
        return when (cause) {
            EndCause.COMPLETED -> com.melmeto.acc.download.core.cause.EndCause.COMPLETED
            EndCause.ERROR -> com.melmeto.acc.download.core.cause.EndCause.ERROR
            EndCause.CANCELED -> com.melmeto.acc.download.core.cause.EndCause.CANCELED
            EndCause.FILE_BUSY -> com.melmeto.acc.download.core.cause.EndCause.FILE_BUSY
            EndCause.SAME_TASK_BUSY -> com.melmeto.acc.download.core.cause.EndCause.SAME_TASK_BUSY
            EndCause.PRE_ALLOCATE_FAILED -> com.melmeto.acc.download.core.cause.EndCause.PRE_ALLOCATE_FAILED
        }
    }

    abstract fun onProgress(task: DownloadTask, speed: TaskSpeed)

    abstract fun onTaskEnd(
        task: DownloadTask,
        cause: com.melmeto.acc.download.core.cause.EndCause,
        e: Exception?,
        speed: TaskSpeed
    )

    abstract fun onTaskStart(task: DownloadTask)


    // The TaskSpeed is cached on the OkDownload task under tag 10001
    fun getTaskSpeed(task: OkDownloadTask, taskSpeed: SpeedCalculator): TaskSpeed {
        // The first call stores a TaskSpeed around the calculator passed then; later calls return
        // that object even if a different calculator is passed.
        var speed = task.getTag(10001) as? TaskSpeed
        if (speed == null) {
            speed = TaskSpeed(taskSpeed)
            task.addTag(10001, speed)
        }
        return speed
    }

    // The DownloadTask is cached on the OkDownload task under tag 10000
    fun getTask(task: OkDownloadTask): DownloadTask? {
        if (null != this.task) {
            return this.task
        }
        // The tag lookup is the usual path; the registry searches below run only when the tag is
        // missing or holds another type.
        var dTask = task.getTag(10000) as? DownloadTask
        if (dTask != null) {
            return dTask
        }
        // One timestamp prefixes every log line of this lookup so they can be matched up.
        val stamp = System.currentTimeMillis()
        NZLog.e("[stamp:$stamp] 无法通过getTag找到DownloadTask, 一般不算正常情况. Task[${task.url}->${task.filename}]")
        dTask = TaskRegistry.findTask(task)
        if (Assertion.isNotNull(dTask)) {
            NZLog.e("[stamp:$stamp] 通过弱引用找到了DownloadTask.")
            // Caching the registry hit in the tag lets the next callback take the tag path.
            task.addTag(10000, dTask)
            return dTask
        } else {
            NZLog.e("[stamp:$stamp] 无法通过弱引用找到DownloadTask, DownloadTask彻底丢失了")
            val okDownTaskInfo = task.info
            // This last fallback is not stored in the tag, so it repeats on each callback, and it
            // yields null when the task has no breakpoint info.
            return if (okDownTaskInfo != null) {
                return TaskRegistry.findTaskByInfo(okDownTaskInfo)
            } else {
                null
            }
        }
    }

}
