package com.melmeto.acc.app.ui.accelerator.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override val functionDelegate: Function<*>
        get() = function

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
            && functionDelegate == other.functionDelegate
    }

    /**
     * Derived from the wrapped function, so observers that compare equal also share a hash code.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
