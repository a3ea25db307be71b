/*
 * Positive-button callback for a confirm dialog. It sets the shared flag before forwarding, so the
 * dismiss handler holding the same Ref skips onDismissNoClick.
 */
package com.melmeto.acc.app.ui.accelerator

import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import com.melmeto.acc.app.ui.component.dialog.state.DialogEvent
import kotlin.jvm.internal.Ref

class ShowConfirmDialogPositive(
    private val isClicked: Ref.BooleanRef,
    private val event: DialogEvent.ConfirmDialogEvent
) : Function1<ConfirmDialog, Unit> {
    override fun invoke(it: ConfirmDialog) {
        isClicked.element = true
        event.onPositiveClick()
    }
}
