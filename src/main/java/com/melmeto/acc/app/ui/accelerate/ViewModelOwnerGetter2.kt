/*
 * Turns the producer's untyped result into a store owner by casting, which throws on null or
 * non-owners.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerGetter2(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
