/*
 * Supplies the owner's ViewModelStore; the lazy owner is resolved on the first call and reused
 * after that.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AcceleratingFragmentViewModelsLambda3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
