/*
 * Suspending function object that passes each new time string to the fragment's onTimeChanged.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

private class TimeChangedReference(private val receiver: AcceleratorRunningFragment) :
    suspend (String) -> Unit {
    override suspend fun invoke(newTime: String) {
        receiver.onTimeChanged(newTime)
    }
}
