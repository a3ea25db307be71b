package registry

import android.content.Context
import app.download3.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.breakpoint.MyBreakpointStore
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import com.melmeto.acc.app.data.db.DownloadDatabase
import com.melmeto.acc.app.utils.ThreadPools
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.download.core.cause.EndCause
import com.melmeto.acc.download.listener.TaskListener
import speed.TaskSpeed
import java.lang.ref.WeakReference
import com.liulishuo.okdownload.DownloadTask as OkDownloadTask

/**
 * Every [DownloadTask] of the process. It sets the download library up, finds the task of a
 * library task, keeps the download records in step with the tasks (a deleted task takes its
 * record with it) and hands each task event on to the app's listener.
 */
object TaskRegistry {

    /** The tasks, weakly; code that reads or changes it synchronizes on it. */
    val tasks: MutableCollection<WeakReference<DownloadTask>> = ArrayList()

    @Volatile
    private var listener: TaskListener? = null

    /** Sets the library up with the breakpoint store on SQLite, at most [maxParallel] downloads at once. */
    fun init(context: Context, maxParallel: Int = 5) {
        OkDownload.setSingletonInstance(
            OkDownload.Builder(context)
                .downloadStore(MyBreakpointStore(context))
                .build()
        )
        DownloadDispatcher.setMaxParallelRunningCount(maxParallel)
    }

    fun setListener(listener: TaskListener) {
        this.listener = listener
    }

    fun findTask(okTask: OkDownloadTask): DownloadTask? = synchronized(tasks) {
        tasks.firstNotNullOfOrNull { ref -> ref.get()?.takeIf { it.isSameTask(okTask) } }
    }

    fun findTaskByInfo(info: BreakpointInfo): DownloadTask? = synchronized(tasks) {
        tasks.firstNotNullOfOrNull { ref -> ref.get()?.takeIf { it.id == info.id } }
    }

    /** The task of this url, if one is registered. */
    fun findTaskByUrl(url: String): DownloadTask? = synchronized(tasks) {
        tasks.firstNotNullOfOrNull { ref -> ref.get()?.takeIf { it.url == url } }
    }

    /**
     * Drops the task, its breakpoint and its download record; with [deleteFile] its file too.
     */
    fun unregister(task: DownloadTask, deleteFile: Boolean) {
        synchronized(tasks) {
            tasks.removeAll { ref -> ref.get().let { it == null || it == task } }
        }
        OkDownload.with().breakpointStore().remove(task.id)
        if (deleteFile) {
            task.task.file?.let { file ->
                NZLog.d("NZDownloader", "删除文件: ${file.absolutePath}, ${file.delete()}")
            }
        }
        ThreadPools.singleExecutor.execute {
            DownloadDatabase.getInstance().downloadDao().deleteByUrl(task.url)
        }
    }

    fun onTaskStart(task: DownloadTask) {
        listener?.onTaskStart(task)
    }

    fun onProgress(task: DownloadTask, taskSpeed: TaskSpeed) {
        listener?.onProgress(task, taskSpeed)
    }

    fun onTaskPending(task: DownloadTask) {
        listener?.onTaskPending(task)
    }

    fun onTaskEnd(task: DownloadTask, cause: EndCause, e: Exception?, taskSpeed: TaskSpeed) {
        listener?.onTaskEnd(task, cause, e, taskSpeed)
    }

    fun onTaskDeleted(task: DownloadTask) {
        listener?.onTaskDeleted(task)
    }
}
