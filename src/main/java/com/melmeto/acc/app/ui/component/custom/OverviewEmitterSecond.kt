/*
 * Emits the view model's current overview, null included, into the given collector once per call,
 * in the same way as OverviewEmitterFirst.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.db.GameOverview
import kotlinx.coroutines.flow.FlowCollector

private class OverviewEmitterSecond(
    private val viewModel: GameActionViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<GameOverview?>) {
        collector.emit(viewModel.currentOverview())
    }
}
