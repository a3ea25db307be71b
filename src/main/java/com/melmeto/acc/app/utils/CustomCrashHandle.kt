package com.melmeto.acc.app.utils

import com.melmeto.acc.app.data.BuriedPointUtil

/**
 * Sends every uncaught exception to the tracking points as a crash line of the user's log, then
 * hands it to the handler that was installed before.
 */
object CustomCrashHandle {
    fun start() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                BuriedPointUtil.reportCrash(thread.name, throwable)
            } finally {
                previous?.uncaughtException(thread, throwable)
            }
        }
    }
}
