/*
 * Zero-argument callback that forwards a successful real-name verification to the event's
 * onRealNameSucceed.
 */
package com.melmeto.acc.app.ui.accelerator

import com.melmeto.acc.app.ui.component.dialog.state.DialogEvent

class ShowRealNameDialogSucceed(
    private val event: DialogEvent.RealNameDialogEvent
) : () -> Unit {
    override fun invoke() {
        event.onRealNameSucceed()
    }
}
