package com.melmeto.acc.common.utils.util

import android.util.Log

/** Checks of the app's own assumptions: a failed one is logged and the caller goes on. */
object Assertion {
    private const val TAG = "Assertion"

    @JvmStatic
    fun fail(error: Throwable) {
        Log.e(TAG, error.message, error)
    }
}
