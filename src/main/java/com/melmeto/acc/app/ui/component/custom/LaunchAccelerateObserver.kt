/*
 * Collects launch-accelerate events only while the host lifecycle is resumed.
 */
package com.melmeto.acc.app.ui.component.custom

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun observeLaunchAccelerate(
    hostLifecycle: Lifecycle,
    viewModel: GameActionViewModel,
    view: GameActionView,
) {
    // Suspends the caller until the lifecycle is destroyed; collection restarts on every resume.
    hostLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        launchAccelerateFor(viewModel, view)
    }
}
