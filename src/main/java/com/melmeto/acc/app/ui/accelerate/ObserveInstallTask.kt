/*
 * Routes each installTask file to launchInstallTask while the fragment is at least STARTED.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

/**
 * 监听安装任务并把安装文件交给安装流程处理。
 */
internal suspend fun AccelerateFragment.observeInstallTask() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A slow launchInstallTask delays collecting the next file.
        viewModel.installTask.collect { file ->
            launchInstallTask(file)
        }
    }
}
