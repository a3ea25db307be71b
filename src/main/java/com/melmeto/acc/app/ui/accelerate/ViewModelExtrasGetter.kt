/*
 * Supplies view-model creation extras: the producer's result wins when the producer exists and
 * returns non-null; otherwise the lazily resolved owner's default extras, or empty extras when the
 * owner has no defaults.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasGetter(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The lazy owner is touched only on the fallback path, so a non-null producer result never
     * forces the owner to be created.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
    ownerDelegate.value.let {
        (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
