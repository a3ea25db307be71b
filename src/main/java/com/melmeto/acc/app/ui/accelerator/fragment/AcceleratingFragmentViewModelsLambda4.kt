/*
 * Chooses the CreationExtras for creating a ViewModel. Extras from the caller's producer are used
 * when that producer is given and returns non-null. Otherwise the owner's default extras are used,
 * or empty extras.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class AcceleratingFragmentViewModelsLambda4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: ownerDelegate.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    // Owners without a default factory have no extras of their own to give.
                    CreationExtras.Empty
                }
            }
}
