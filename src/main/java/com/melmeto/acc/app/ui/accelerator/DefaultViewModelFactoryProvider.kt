/*
 * Supplies a view model factory lazily, reading the activity's default factory on each invocation
 * rather than at construction, wherever a () -> ViewModelProvider.Factory is expected.
 */
package com.melmeto.acc.app.ui.accelerator

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
