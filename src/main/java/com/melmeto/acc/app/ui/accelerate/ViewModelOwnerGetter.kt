/*
 * Casts the producer's result to a store owner; a null or non-owner result makes the cast throw.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerGetter(private val ownerProducer: () -> Any?) :
    () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
