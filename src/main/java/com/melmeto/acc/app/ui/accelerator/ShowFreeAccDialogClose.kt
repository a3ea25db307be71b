/*
 * Forwards the close action of a free-acceleration notice dialog to the event's onCloseClick. The
 * dialog argument is not used.
 */
package com.melmeto.acc.app.ui.accelerator

import com.melmeto.acc.app.ui.component.dialog.FreeAccNoticeDialog
import com.melmeto.acc.app.ui.component.dialog.state.DialogEvent

class ShowFreeAccDialogClose(
    private val event: DialogEvent.FreeAccDialogEvent
) : Function1<FreeAccNoticeDialog, Unit> {
    override fun invoke(it: FreeAccNoticeDialog) {
        event.onCloseClick()
    }
}
