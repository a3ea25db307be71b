/*
 * Binds a GameActionView to its GameActionViewModel inside a caller-supplied coroutine scope.
 * Seven bindViewModelPart helpers and a download collector each run in their own child coroutine,
 * so they run side by side and are cancelled with that scope. The download collector runs only
 * while the host is at least RESUMED, restarting on each resume.
 */
package com.melmeto.acc.app.ui.component.custom

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melmeto.acc.app.data.db.DownloadEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private suspend fun onDownload(view: GameActionView, it: DownloadEntity) {
    GameActionView.handleDownload(view, it)
}

internal suspend fun CoroutineScope.bindViewModelScope(
    hostLifecycle: Lifecycle,
    view: GameActionView,
    viewModel: GameActionViewModel,
) {
    launch { bindViewModelPart1(hostLifecycle, view,viewModel) }
    launch { bindViewModelPart2(hostLifecycle, viewModel, view) }
    launch { bindViewModelPart3(hostLifecycle, viewModel, view) }
    launch { bindViewModelPart4(hostLifecycle, viewModel, view) }
    launch { bindViewModelPart5(hostLifecycle, viewModel, view) }
    launch { bindViewModelPart6(hostLifecycle, viewModel, view) }
    launch { bindViewModelPart7(hostLifecycle, viewModel, view) }
    // download changes while resumed
    launch {
        hostLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // collectLatest cancels a still-running handleDownload call when a newer entity
            // arrives, so only the latest state finishes applying.
            viewModel.downloadState().collectLatest { onDownload(view, it) }
        }
    }
}
