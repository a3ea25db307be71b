/*
 * Feeds each GameOverview from the view model's gameUpdates flow into the fragment's
 * requestUpdate, in emission order.
 */
package com.melmeto.acc.app.ui.accelerate

import com.melmeto.acc.app.data.db.GameOverview
import kotlinx.coroutines.flow.collect

internal object AccelerateFragmentBindEvent81 {
    suspend fun run(fragment: AccelerateFragment) {
        // This suspends until the flow ends or the calling scope is cancelled.
        fragment.viewModel.gameUpdates.collect { overview ->
            fragment.requestUpdate(overview)
        }
    }

    /**
     * Makes the same call as the collector, for callers that hold one overview.
     */
    fun forwardRequestUpdate(fragment: AccelerateFragment, overview: GameOverview) {
        fragment.requestUpdate(overview)
    }
}
