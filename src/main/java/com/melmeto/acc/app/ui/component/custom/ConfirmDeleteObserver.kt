/*
 * Runs confirmDelete only while the host lifecycle is resumed.
 */
package com.melmeto.acc.app.ui.component.custom

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun observeConfirmDelete(
    hostLifecycle: Lifecycle,
    viewModel: GameActionViewModel,
    view: GameActionView,
) {
    // Each pause cancels the block, and each resume starts it again; the call returns once the
    // lifecycle is destroyed.
    hostLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        confirmDelete(viewModel, view)
    }
}
