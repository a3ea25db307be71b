/*
 * Hands each downloadTask emission to launchDownloadTask while the fragment is at least STARTED.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

/**
 * 监听下载任务标志并交给下载流程处理。
 */
internal suspend fun AccelerateFragment.observeDownloadTask() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each task is handled before the next one is collected.
        viewModel.downloadTask.collect { task ->
            launchDownloadTask(task)
        }
    }
}
