/*
 * Picks the view-model factory: the lazily resolved owner's default factory when the owner
 * provides one, otherwise the fragment's own default factory.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryGetter(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value resolves the owner on first use, so its producer runs here if it
        // has not already.
        val inst = ownerDelegate.value
        return (inst as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
