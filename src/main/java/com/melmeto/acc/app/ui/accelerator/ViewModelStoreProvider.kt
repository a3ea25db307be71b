/*
 * Returns the activity's view model store whenever invoked, so the store is not read until it is
 * needed.
 */
package com.melmeto.acc.app.ui.accelerator

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: ComponentActivity
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
