/*
 * Picks the ViewModelProvider.Factory for the lazily resolved owner. It uses the owner's default
 * factory when the owner has one, and the fragment's default factory otherwise.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class AcceleratingFragmentViewModelsLambda5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                // This is the fallback for an owner with no default factory, since a Fragment
                // always provides one.
                thisViewModels.defaultViewModelProviderFactory
            }
        }
}
