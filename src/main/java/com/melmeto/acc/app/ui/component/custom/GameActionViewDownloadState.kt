/*
 * Streams download state for the view's game and task into renderDownloadState.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.common.utils.util.NZLog
import kotlinx.coroutines.CoroutineScope

internal suspend fun GameActionView.collectDownloadState(
    scope: CoroutineScope,
    viewModel: GameActionViewModel
) {
    // Without both ids nothing is collected and the function returns at once.
    val t = gameId ?: return
    val tid = taskId ?: return
    NZLog.d("GameActionView", "this: ${scope.hashCode()}; t: $t; tid: $tid")
    viewModel.fetchDownloadState(t, tid).collect(::renderDownloadState)
}
