/*
 * Shows toasts from a message or string resource, first logging each request through NZLog with
 * the caller's stack frame, then posting the Toast through MainThreadRunner. When errorLogEnabled
 * is set, text toasts containing was cancelled are also written with the app version to an
 * external log file on a background thread.
 */
package com.melmeto.acc.common.utils.util

import android.util.Log
import android.widget.Toast
import com.melmeto.acc.common.utils.util.extension.sliceFrom
import privacy.AppContext
import threading.MainThreadRunner
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ToastUtil {

    var errorLogEnabled = false

    /**
     * With no core threads, at most one worker and an unbounded queue, log writes run one at a
     * time on a single NZLog-Error thread that ends after a minute idle.
     */
    private val errorExecutor = ThreadPoolExecutor(
        0, 1, 1, TimeUnit.MINUTES,
        LinkedBlockingQueue<Runnable>(),
        { r -> Thread(r, "NZLog-Error") })

    @JvmStatic
    fun showToast(msg: String) {
        showToastFromCaller(msg)
    }

    @JvmStatic
    @JvmOverloads
    fun showToastFromCaller(msg: String, duration: Int = Toast.LENGTH_SHORT) {
        // Takes the first frame outside ToastUtil.kt as the caller, so the log line points at the code
        // that asked for the toast.
        val element =
            Thread.currentThread().stackTrace.sliceFrom(3).firstOrNull { it.fileName != "ToastUtil.kt" }
        showToastWithElement(msg, duration, element)
    }

    fun makeToast(msg: String, duration: Int) {
        Toast.makeText(AppContext.instance, msg, duration).show()
    }

    private fun makeResToast(resId: Int, duration: Int) {
        Toast.makeText(AppContext.instance, resId, duration).show()
    }

    @JvmStatic
    @JvmOverloads
    fun traceCaller(msg: String, duration: Int = Toast.LENGTH_SHORT) {
        val element =
            Thread.currentThread().stackTrace.sliceFrom(3).firstOrNull { it.fileName != "ToastUtil.kt" }
    }

    private fun logError(msg: String) {
        if (!errorLogEnabled) return

        // The exception is built here so its stack trace shows the toast's caller, not the
        // executor thread.
        val e = RuntimeException(msg)
        errorExecutor.submit {
            saveErrorLog(e)
        }
    }

    fun saveErrorLog(e: RuntimeException) {
        try {
            val logContent: String = Log.getStackTraceString(e)
            // getExternalFilesDir can return null, for example when external storage is
            // unavailable, and then nothing is written.
            val dir = AppContext.instance.getExternalFilesDir("nzlog/error_toast/")
            if (dir != null && (dir.exists() || dir.mkdirs())) {
                val file = File(dir, "error_toast.log")
                // createNewFile does nothing if the file exists, so each entry is appended after
                // earlier ones.
                file.createNewFile()
                file.appendText("$logContent\n")
            }
        } catch (ignore: Exception) {

        }

    }

    @JvmOverloads
    fun showResToast(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        val element =
            Thread.currentThread().stackTrace.sliceFrom(3).firstOrNull { it.fileName != "ToastUtil.kt" }
        showResToastWithElement(resId, duration, element)
    }

    fun showResToastWithElement(resId: Int, duration: Int, element: StackTraceElement?) {
        NZLog.d("Toast", "Toast(\"$resId\")", element)
        MainThreadRunner.post {
            makeResToast(resId, duration)
        }
    }

    fun showToastWithElement(msg: String, duration: Int, element: StackTraceElement?) {
        NZLog.d("Toast", "Toast(\"$msg\")", element)
        // Only messages with this substring reach the error log, tagged with the app's version
        // name.
        if (msg.contains("was cancelled")) {
            val packageName = AppContext.instance.packageName
            logError("[${AppUtils.getVersionName(packageName)}] Toast message '$msg'")
        }

        MainThreadRunner.post {
            makeToast(msg, duration)
        }
    }
}
