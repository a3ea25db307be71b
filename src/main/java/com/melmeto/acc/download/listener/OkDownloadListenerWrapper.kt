/*
 * Fans download events out to registered TaskListeners in a fixed order. Each base hook, and the
 * extra deleted and pending entry points, queues one dispatch on a serial executor. Each dispatch
 * calls the named listeners on that thread, then the list listeners, either inline or posted to
 * the main thread. Both collections are concurrent, so registration may happen on any thread
 * during dispatch.
 */
package com.melmeto.acc.download.listener

import android.os.Handler
import android.os.Looper
import app.download3.DownloadTask
import com.melmeto.acc.download.core.cause.EndCause
import speed.TaskSpeed
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.asExecutor

/**
 * Moves each callback onto the executor, which runs one at a time so events keep their order, then
 * notifies named listeners before the plain listener list.
 */
class OkDownloadListenerWrapper(task: DownloadTask? = null) : BaseDownloadListener(task) {

    /**
     * limitedParallelism(1) turns the shared IO pool into a serial view: blocks run one at a time
     * in submission order, on whichever IO thread is free.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val executor: Executor = Dispatchers.IO.limitedParallelism(1).asExecutor()
    /**
     * Bound to the main looper, so posted blocks run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * make sure listeners invoke before single [TaskListener]s
     */
    private val listenerMap = ConcurrentHashMap<String, TaskListener>()

    private val listeners = CopyOnWriteArrayList<TaskListener>()

    /**
     * A listener put under an existing name replaces the earlier one.
     */
    fun putListener(name: String, listener: TaskListener) {
        listenerMap[name] = listener
    }

    /**
     * Duplicates are kept and each copy is called; removeListener drops only the first equal
     * entry.
     */
    fun addListener(listener: TaskListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: TaskListener) {
        listeners.remove(listener)
    }

    /**
     * Posting returns at once, so the executor moves on to the next event before the main thread
     * runs this block; otherwise the block runs on the calling thread.
     */
    fun postOrRun(onMainThread: Boolean, function: () -> Unit) {
        if (onMainThread) {
            mainHandler.post { function() }
        } else {
            function()
        }
    }

    override fun onTaskStart(task: DownloadTask) {
        executor.execute { dispatchTaskStart(task) }
    }

    override fun onProgress(task: DownloadTask, speed: TaskSpeed) {
        executor.execute { dispatchProgress(task, speed) }
    }

    /**
     * The base class never calls this, unlike the overrides; callers invoke it directly, and it
     * still goes through the same serial executor.
     */
    fun onTaskDeleted(task: DownloadTask) {
        executor.execute { dispatchTaskDeleted(task) }
    }

    fun onTaskPending(task: DownloadTask) {
        executor.execute { dispatchTaskPending(task) }
    }

    override fun onTaskEnd(task: DownloadTask, cause: EndCause, e: Exception?, speed: TaskSpeed) {
        executor.execute { dispatchTaskEnd(task, cause, e, speed) }
    }

    /**
     * Named listeners always run on the executor thread. List listeners follow, on the main thread
     * when task.task.isAutoCallbackToUIThread returns true, so they may run after later events reach the named ones.
     */
    private fun dispatchTaskStart(task: DownloadTask) {
        listenerMap.forEach { (_, listener) ->
            listener.onTaskStart(task)
        }
        postOrRun(task.task.isAutoCallbackToUIThread) {
            listeners.forEach { listener ->
                listener.onTaskStart(task)
            }
        }
    }

    private fun dispatchProgress(task: DownloadTask, speed: TaskSpeed) {
        listenerMap.forEach { (_, listener) ->
            listener.onProgress(task, speed)
        }
        postOrRun(task.task.isAutoCallbackToUIThread) {
            listeners.forEach { listener ->
                listener.onProgress(task, speed)
            }
        }
    }

    private fun dispatchTaskDeleted(task: DownloadTask) {
        listenerMap.forEach { (_, listener) ->
            listener.onTaskDeleted(task)
        }
        postOrRun(task.task.isAutoCallbackToUIThread) {
            listeners.forEach { listener ->
                listener.onTaskDeleted(task)
            }
        }
    }

    private fun dispatchTaskPending(task: DownloadTask) {
        listenerMap.forEach { (_, listener) ->
            listener.onTaskPending(task)
        }
        postOrRun(task.task.isAutoCallbackToUIThread) {
            listeners.forEach { listener ->
                listener.onTaskPending(task)
            }
        }
    }

    private fun dispatchTaskEnd(
        task: DownloadTask,
        cause: EndCause,
        e: Exception?,
        speed: TaskSpeed
    ) {
        // A listener that throws ends this dispatch: later named listeners and the whole list step
        // are skipped for this event.
        listenerMap.forEach { (_, listener) ->
            listener.onTaskEnd(task, cause, e, speed)
        }
        postOrRun(task.task.isAutoCallbackToUIThread) {
            listeners.forEach { listener ->
                listener.onTaskEnd(task, cause, e, speed)
            }
        }
    }

}
