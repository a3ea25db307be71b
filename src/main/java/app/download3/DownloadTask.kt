/*
 * Wraps one OkDownload task and fans its callbacks out through an OkDownloadListenerWrapper.
 * Construction builds or reuses the task through MainThreadRunner, tags it with this wrapper,
 * records the wrapper weakly in TaskRegistry and attaches TaskStatusReporter. start enqueues the
 * task and later reports it if it is still pending. stop and delete post their work through
 * runOnUiThread, and delete also unregisters the wrapper. Equality and hashing follow the
 * underlying task.
 */
package app.download3

import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.DownloadTask as OkDownloadTask
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.extension.sliceFrom
import com.melmeto.acc.download.listener.OkDownloadListenerWrapper
import com.melmeto.acc.download.listener.TaskStatusReporter
import com.melmeto.acc.download.utils.Status
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import mapper.StatusMapper
import registry.TaskRegistry
import threading.MainThreadRunner

/**
 * 对 [OkDownloadTask] 进行封装，提供 Listener，转给所有订阅此任务的接收者。
 */
class DownloadTask(
    val url: String,
    val parentFile: File,
    val filename: String?,
    val config: DownloadConfig?,
) {

    val task: OkDownloadTask
    val id: Int get() = task.id

    /**
     * 任务传进的 Listener，会被包一层来转给真正的 Listener
     */
    var listener: OkDownloadListenerWrapper = OkDownloadListenerWrapper()

    init {
        // Takes the first frame after the sliced-off top of the stack whose file is not
        // DownloadTask.kt, so the log names the code that created the task.
        val stackTrace = Thread.currentThread().stackTrace
        val callerFrame =
            stackTrace.sliceFrom(3).firstOrNull { it.fileName != "DownloadTask.kt" }

        NZLog.d(
            "NZDownloader",
            "创建下载任务: [${url}]->[${parentFile.absolutePath} : $filename]",
            callerFrame
        )

        // buildTask may hand back a task the dispatcher already knows, so two wrappers can share
        // one OkDownload task.
        task =
            MainThreadRunner.blockOnUiThread { buildTask(this@DownloadTask) }

        val taskListener = task.listener
        // A reused task may already carry a wrapper from an earlier enqueue, and adopting it keeps
        // listeners added here on the object that receives callbacks; when there is none, the
        // fresh wrapper stays.
        if (taskListener is OkDownloadListenerWrapper) {
            listener = taskListener
        }

        // Stores this wrapper on the OkDownload task under tag key 10000.
        task.addTag(10000, this)

        // The shared list is locked while appending; its entries are weak references, so the
        // registry alone does not keep a wrapper alive.
        synchronized(TaskRegistry.tasks) {
            TaskRegistry.tasks.add(WeakReference(this))
        }

        listener.putListener(
            "DownloadTask",
            TaskStatusReporter
        )
    }

    fun getProgress(): Float {
        // Uses float division: an offset of 50 out of 200 gives 0.25. While the total length is 0,
        // the result is NaN or Infinity rather than an exception.
        return getOffset().toFloat() / getTotalLength()
    }

    fun getOffset(): Long {
        // Before OkDownload has info for the task, info is null and 0 is returned.
        return task.info?.totalOffset ?: 0
    }

    fun getTotalLength(): Long {
        return task.info?.totalLength ?: 0
    }

    fun getStatus2(): Status {
        val status2 = StatusUtil.getStatus(task)
        return StatusMapper.map(status2)
    }

    val isRunning: Boolean get() = getStatus2() == Status.RUNNING

    val taskFilename: String?
        get() = task.filename

    /**
     * Throws NullPointerException while task.file is null.
     */
    val file: File
        get() = task.file!!

    ////////////////////////////////////////////////////
    //                    私有方法                     //
    ////////////////////////////////////////////////////

    private fun buildTask(downloadTask: DownloadTask): OkDownloadTask {
        val b = OkDownloadTask.Builder(
            downloadTask.url,
            downloadTask.parentFile.absolutePath,
            downloadTask.filename
        )
        config?.applyTo(b)
        val buildTask = b.build()

        // If the dispatcher already holds an equivalent task, that task is returned and the fresh
        // one is dropped, so config only shapes newly built tasks.
        val findSameTask = OkDownload.with()
            .downloadDispatcher()
            .findSameTask(buildTask)

        if (findSameTask != null) {
            NZLog.d(
                "NZDownloader",
                "sameTask: [${findSameTask.url}]->[${findSameTask.parentFile.absolutePath} : ${findSameTask.filename}]"
            )
        }

        return findSameTask ?: buildTask
    }

    ////////////////////////////////////////////////////////////
    //                        对外公开方法                       //
    ////////////////////////////////////////////////////////////

    fun isSameTask(task: OkDownloadTask): Boolean {
        return this.task == task
    }

    fun delete(reason: String, deleteFile: Boolean) {
        NZLog.d(
            "NZDownloader",
            "删除下载: [${task.url}]->[${task.parentFile.absolutePath} : ${task.filename}]"
        )

        // The cancel is posted through runOnUiThread before the unregister below is posted.
        stop()

        val stackTrace = Thread.currentThread().stackTrace
        val callerFrame =
            stackTrace.sliceFrom(3).firstOrNull { it.fileName != "DownloadTask.kt" }

        NZLog.d("NZDownloader", "请求删除文件. reason:$reason, deleteFile: $deleteFile", callerFrame)

        MainThreadRunner.runOnUiThread { finishOnUiThread(this, deleteFile) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A wrapper also compares equal to its own raw OkDownload task.
        if (task == other) return true

        if (other is DownloadTask) {
            return task == other.task
        }
        return false
    }

    override fun hashCode(): Int {
        return task.hashCode()
    }

    fun start() {
        NZLog.d(
            "NZDownloader",
            "开始下载: [${task.url}]->[${task.parentFile.absolutePath} : ${task.filename}]"
        )

        task.enqueue(listener)

        // The pending check sleeps, so it runs on an IO thread instead of the caller's thread.
        Dispatchers.IO.asExecutor()
            .execute {
                checkPendingAndRun(this@DownloadTask)
            }
    }

    override fun toString(): String {
        return task.toString()
    }

    /** Pausing cancels the running task; its breakpoint stays, so [start] resumes it. */
    fun pause() = stop()

    fun stop() {
        NZLog.d(
            "NZDownloader",
            "结束下载: [${task.url}]->[${task.parentFile.absolutePath} : ${task.filename}]"
        )

        MainThreadRunner.runOnUiThread { cancelOnUiThread(this) }
    }

    ////////////////////////////////////////////////////
    //                     工具方法                    //
    ////////////////////////////////////////////////////

    private fun finishOnUiThread(downloadTask: DownloadTask, deleteFile: Boolean) {
        // deleteFile is handed to TaskRegistry.unregister, and only after that do listeners get
        // onTaskDeleted.
        TaskRegistry.unregister(downloadTask, deleteFile)

        listener.onTaskDeleted(downloadTask)
    }

    private fun checkPendingAndRun(downloadTask: DownloadTask) {
        // 稍等片刻后再检查任务是否在排队
        Thread.sleep(300)

        // Only a task the dispatcher still lists as pending after the 300 ms pause is reported
        // through onTaskPending; a task that has already started is not.
        val isPending = OkDownload.with()
            .downloadDispatcher()
            .isPending(downloadTask.task)
        NZLog.d(
            "NZDownloader",
            "isPending(${isPending}): [${downloadTask.task.url}]->[${downloadTask.task.parentFile.absolutePath}] : ${downloadTask.task.filename}"
        )
        if (isPending) {
            downloadTask.listener.onTaskPending(downloadTask)
        }
    }

    private fun cancelOnUiThread(downloadTask: DownloadTask) {
        downloadTask.task.cancel()
    }

}
