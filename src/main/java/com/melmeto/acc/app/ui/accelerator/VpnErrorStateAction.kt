/*
 * Suspending action that publishes an error state to the view model's stateLiveData.
 */
package com.melmeto.acc.app.ui.accelerator

import kotlinx.coroutines.CoroutineScope

internal class VpnErrorStateAction(
    private val model: AcceleratorViewModel3,
    private val title: String,
    private val message: String,
    private val canRestart: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A state returned by checkVpnError takes priority. Only when it returns null is a generic
        // Error built from the captured title, message and canRestart.
        model.checkVpnError()?.let {
            model.stateLiveData.value = it
        } ?: run {
            model.stateLiveData.value = AcceleratorState.Error(title, message, canRestart)
        }
    }
}
