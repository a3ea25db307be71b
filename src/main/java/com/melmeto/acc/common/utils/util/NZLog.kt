package com.melmeto.acc.common.utils.util

import android.util.Log

/**
 * The app's logger: writes to logcat while [outputLog] is on. A call without a tag logs under
 * [TAG]; a caller frame, when given, is appended so the line names the code that asked.
 */
object NZLog {
    private const val TAG = "NZLog"

    @JvmStatic
    var outputLog: Boolean = true

    fun d(message: String) = d(TAG, message)

    fun d(tag: String, message: String, element: StackTraceElement? = null) {
        if (outputLog) Log.d(tag, withCaller(message, element))
    }

    fun i(tag: String, message: String) {
        if (outputLog) Log.i(tag, message)
    }

    fun w(message: String) = w(TAG, message)

    fun w(tag: String, message: String) {
        if (outputLog) Log.w(tag, message)
    }

    fun e(message: String) = e(TAG, message)

    fun e(tag: String, message: String) {
        if (outputLog) Log.e(tag, message)
    }

    fun ex(t: Throwable) = ex(TAG, t)

    fun ex(tag: String, t: Throwable) {
        if (outputLog) Log.e(tag, Log.getStackTraceString(t))
    }

    /** The exception and the first frame it was thrown from, on one line. */
    fun getExceptionLine(e: Throwable): String {
        val frame = e.stackTrace.firstOrNull()
        return if (frame == null) e.toString() else "$e at $frame"
    }

    private fun withCaller(message: String, element: StackTraceElement?): String =
        if (element == null) message else "$message (${element.fileName}:${element.lineNumber})"
}
