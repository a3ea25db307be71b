/*
 * Builds a game's download state by handing the stored type, together with the overview, update
 * and task records, to the view model's buildState.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.bean.GameDownloadState
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.db.UpdateEntity

private class GameDownloadStateBuilder(
    private val viewModel: GameActionViewModel,
    private val type: Int,
) {
    // The two flags are not used to build the state.
    suspend operator fun invoke(
        overview: GameOverview?,
        update: UpdateEntity,
        task: DownloadEntity,
        isInstall: Boolean,
        validPatch: Boolean,
    ): GameDownloadState {
        // The overview may be null and is passed on unchanged, so buildState must handle a missing
        // overview.
        return viewModel.buildState(type, overview, update, task)
    }
}
