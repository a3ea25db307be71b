/*
 * Runs bindEvent91 only while the fragment is at least STARTED, so hot-search collection pauses
 * when stopped.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun AccelerateFragment.bindEvent9() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        bindEvent91()
    }
}
