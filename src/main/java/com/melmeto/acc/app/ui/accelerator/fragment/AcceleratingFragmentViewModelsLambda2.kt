/*
 * Resolves the ViewModelStoreOwner by calling the producer again on each call.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import androidx.lifecycle.ViewModelStoreOwner

class AcceleratingFragmentViewModelsLambda2(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    /**
     * A null result or one that is not an owner makes this cast throw.
     */
    override fun invoke(): ViewModelStoreOwner =
        ownerProducer() as ViewModelStoreOwner
}
