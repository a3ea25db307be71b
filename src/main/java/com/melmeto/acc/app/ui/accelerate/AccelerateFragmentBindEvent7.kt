/*
 * Runs bindEvent7Collector while the fragment is at least STARTED, restarting it after each stop.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun AccelerateFragment.bindEvent7() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        bindEvent7Collector(this@bindEvent7)
    }
}
