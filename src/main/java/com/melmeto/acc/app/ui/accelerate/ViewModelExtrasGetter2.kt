/*
 * Supplies creation extras, preferring a non-null result from the optional producer, then the lazy
 * owner's default extras, and finally empty extras when the owner offers no defaults.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasGetter2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Evaluating the owner only after the producer fails means the owner is resolved just for the
     * fallback.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
    ownerDelegate.value.let {
        (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
