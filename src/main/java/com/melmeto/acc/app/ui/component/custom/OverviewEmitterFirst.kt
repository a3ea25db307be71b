/*
 * Emits the view model's current game overview, which may be null, into the given collector once
 * per call.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.db.GameOverview
import kotlinx.coroutines.flow.FlowCollector

private class OverviewEmitterFirst(
    private val viewModel: GameActionViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<GameOverview?>) {
        collector.emit(viewModel.currentOverview())
    }
}
