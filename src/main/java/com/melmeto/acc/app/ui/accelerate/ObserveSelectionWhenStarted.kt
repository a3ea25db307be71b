/*
 * Redraws the whole adapter on any change to the repository's selection set while the fragment is
 * at least started, ignoring the set's contents.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.repeatOnLifecycle
import core.AppContext
import kotlinx.coroutines.awaitCancellation

private suspend fun AccelerateFragment.observeSelectionWhenStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        val liveData = AppContext.appComponent().repository.liveSelection()
        val observer = Observer<Set<String>> { adapter.notifyDataSetChanged() }
        try {
            liveData.observeForever(observer)
            // Keeps the observer attached until the lifecycle drops below STARTED, which cancels
            // this block and runs the finally removal.
            awaitCancellation()
        } finally {
            try {
                liveData.removeObserver(observer)
            } catch (_: Exception) {
            }
        }
    }
}
