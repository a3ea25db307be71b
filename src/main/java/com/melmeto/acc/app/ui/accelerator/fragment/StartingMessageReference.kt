/*
 * Forwards each starting message string to the starting fragment's onStartingMessage handler.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

class StartingMessageReference(private val fragment: AcceleratorStartingFragment): Function1<String, Unit> {
    override fun invoke(message: String) {
        fragment.onStartingMessage(message)
    }
}
