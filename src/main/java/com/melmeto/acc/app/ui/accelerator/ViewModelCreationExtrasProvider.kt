/*
 * Produces view model creation extras on each call. It uses the supplied producer when one is
 * given and otherwise falls back to the activity's default extras.
 */
package com.melmeto.acc.app.ui.accelerator

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
