/*
 * Provides overridable hooks for creating a Random and for attaching a suppressed exception. The
 * latter calls Throwable.addSuppressed through reflection, so it does nothing when that method
 * cannot be found.
 */
package app.util.errors

import app.random.RandomSource
import java.lang.reflect.Method
import kotlin.random.Random

abstract class ThrowableSuppressor {

    open fun newRandom(): Random {
        return RandomSource()
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // invoke wraps any exception thrown by addSuppressed in an InvocationTargetException,
        // which then propagates to the caller.
        if (SuppressedMethods.addSuppressedMethod != null) {
            SuppressedMethods.addSuppressedMethod.invoke(cause, exception)
        }
    }

    /** 通过反射查找 Throwable 的 addSuppressed 与 getSuppressed 方法。 */
    object SuppressedMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.last() == Throwable::class.java
            }
            getSuppressedMethod = methods.firstOrNull {
                it.name == "getSuppressed"
            }
        }
    }

}
