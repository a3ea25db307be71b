/*
 * Dismiss callback for a confirm dialog. It shares a BooleanRef with the positive and negative
 * handlers, so a dismissal that follows a button press is not reported.
 */
package com.melmeto.acc.app.ui.accelerator

import androidx.fragment.app.DialogFragment
import com.melmeto.acc.app.ui.component.dialog.state.DialogEvent
import kotlin.jvm.internal.Ref

class ShowConfirmDialogDismiss(
    private val isClicked: Ref.BooleanRef,
    private val event: DialogEvent.ConfirmDialogEvent
) : Function1<DialogFragment, Unit> {
    override fun invoke(it: DialogFragment) {
        // Only report the dismissal when neither button was pressed
        if (!isClicked.element) {
            event.onDismissNoClick()
        }
    }
}
