/*
 * Forwards the positive button of a free-acceleration notice dialog to the event's
 * onPositiveClick. The dialog argument is not used.
 */
package com.melmeto.acc.app.ui.accelerator

import com.melmeto.acc.app.ui.component.dialog.FreeAccNoticeDialog
import com.melmeto.acc.app.ui.component.dialog.state.DialogEvent

class ShowFreeAccDialogPositive(
    private val event: DialogEvent.FreeAccDialogEvent
) : Function1<FreeAccNoticeDialog, Unit> {
    override fun invoke(it: FreeAccNoticeDialog) {
        event.onPositiveClick()
    }
}
