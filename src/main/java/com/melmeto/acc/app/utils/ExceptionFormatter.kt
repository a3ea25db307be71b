package com.melmeto.acc.app.utils

import java.io.PrintWriter
import java.io.StringWriter

/** An exception as text: its stack trace with every cause. */
object ExceptionFormatter {

    fun format(t: Throwable): String {
        val writer = StringWriter()
        PrintWriter(writer).use { t.printStackTrace(it) }
        return writer.toString()
    }
}

fun Throwable.format(): String = ExceptionFormatter.format(this)
