/*
 * Holds a thread name and a message; the message can be built from a Throwable's full printed
 * stack trace.
 */
package com.melmeto.acc.app.data.point

import androidx.annotation.Keep
import java.io.PrintWriter
import java.io.StringWriter

@Keep
data class MyCrashPoint(val threadName: String, val message: String) {

    constructor(threadName: String, e: Throwable) : this(threadName, exceptionString(e))


    companion object {

        fun exceptionString(e: Throwable): String {
            val sw = StringWriter()
            val pw = PrintWriter(sw, false)
            e.printStackTrace(pw)
            // The writer has no auto-flush, so flush it before reading so all of the trace text is
            // in the StringWriter.
            pw.flush()
            return sw.toString()
        }
    }

}
