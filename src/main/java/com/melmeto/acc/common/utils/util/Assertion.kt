package com.melmeto.acc.common.utils.util

import android.os.Looper
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * Checks of the app's own assumptions: a failed one is reported (logged with its stack) and the
 * caller goes on; each check returns whether it held, so the caller can take its fallback.
 */
@OptIn(ExperimentalContracts::class)
object Assertion {
    private const val TAG = "Assertion"

    @JvmStatic
    fun fail(error: Throwable) {
        NZLog.e(TAG, android.util.Log.getStackTraceString(error))
    }

    @JvmStatic
    fun report(error: Throwable) = fail(error)

    @JvmStatic
    fun reportError(error: Throwable) = fail(error)

    fun assertTrue(condition: Boolean, message: String): Boolean {
        if (!condition) fail(AssertionError(message))
        return condition
    }

    @JvmStatic
    fun assertNotNull(value: Any?): Boolean {
        contract { returns(true) implies (value != null) }
        return assertNotNull(value, "value is null")
    }

    fun assertNotNull(value: Any?, message: String): Boolean {
        contract { returns(true) implies (value != null) }
        return assertTrue(value != null, message)
    }

    @JvmStatic
    fun assertNotNullWithMessage(value: Any?, message: String): Boolean = assertNotNull(value, message)

    fun notNull(value: Any?, message: String): Boolean {
        contract { returns(true) implies (value != null) }
        return assertNotNull(value, message)
    }

    fun isNotNull(value: Any?): Boolean {
        contract { returns(true) implies (value != null) }
        return assertNotNull(value)
    }

    /** A null, an empty collection, map, array or char sequence fails. */
    fun assertNotNullOrEmpty(value: Any?): Boolean {
        contract { returns(true) implies (value != null) }
        val empty = when (value) {
            null -> true
            is Collection<*> -> value.isEmpty()
            is Map<*, *> -> value.isEmpty()
            is Array<*> -> value.isEmpty()
            is CharSequence -> value.isEmpty()
            else -> false
        }
        return assertTrue(!empty, "value is null or empty: $value")
    }

    fun assertMainThread(): Boolean =
        assertTrue(Looper.myLooper() == Looper.getMainLooper(), "not on the main thread: ${Thread.currentThread().name}")

    fun assertNotMainThread(): Boolean =
        assertTrue(Looper.myLooper() != Looper.getMainLooper(), "on the main thread")

    fun checkNotMainThread(): Boolean = assertNotMainThread()

    /** Blocking work (network, database) must not run on the main thread. */
    fun check(): Boolean = assertNotMainThread()
}
