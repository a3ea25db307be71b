/*
 * Describes the dialog requests a screen can raise, each with its texts and choice callbacks;
 * since the type is sealed, a when over it needs no else branch.
 */
package com.melmeto.acc.app.ui.component.dialog.state

import com.melmeto.acc.app.data.bean.Text

sealed interface DialogEvent {
    /**
     * onDismissNoClick and isCancelable have defaults, so callers may omit them.
     */
    data class ConfirmDialogEvent(
        val title: Text,
        val message: Text,
        val positiveButton: Text,
        val negativeButton: Text,
        val onPositiveClick: () -> Unit,
        val onNegativeClick: () -> Unit,
        val onDismissNoClick: () -> Unit = {},
        val isCancelable: Boolean = true,
    ) : DialogEvent

    /**
     * Unlike the confirm event, every callback here is required.
     */
    data class FreeAccDialogEvent(
        val title: Text,
        val message: Text,
        val positiveButton: Text,
        val negativeButton: Text,
        val onPositiveClick: () -> Unit,
        val onNegativeClick: () -> Unit,
        val onCloseClick: () -> Unit,
    ) : DialogEvent

    /**
     * Holds only callbacks and no texts.
     */
    data class RealNameDialogEvent(
        val onRealNameSucceed: () -> Unit,
        val onDismiss: () -> Unit,
    ) : DialogEvent
}
