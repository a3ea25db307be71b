package threading

import android.os.Handler
import android.os.Looper
import java.util.concurrent.FutureTask

/** Runs work on the main thread. */
object MainThreadRunner {

    private val handler = Handler(Looper.getMainLooper())

    private val isMainThread: Boolean get() = Looper.myLooper() == Looper.getMainLooper()

    /** Posts [block] to the main thread, even when called on it. */
    fun post(block: () -> Unit) {
        handler.post(block)
    }

    fun execute(block: () -> Unit) = post(block)

    /** Runs [block] now when on the main thread, else posts it. */
    fun runOnUiThread(block: () -> Unit) {
        if (isMainThread) block() else post(block)
    }

    fun runDelayed(delayMillis: Long, block: () -> Unit) {
        handler.postDelayed(block, delayMillis)
    }

    /** Runs [block] on the main thread and waits for its result (or its exception). */
    fun <T> blockOnUiThread(block: () -> T): T {
        if (isMainThread) return block()
        val task = FutureTask(block)
        handler.post(task)
        return try {
            task.get()
        } catch (e: java.util.concurrent.ExecutionException) {
            throw e.cause ?: e
        }
    }
}
