/*
 * Collects game updates through AccelerateFragmentBindEvent81 only while the fragment is at least
 * STARTED.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun AccelerateFragment.bindEvent8() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        AccelerateFragmentBindEvent81.run(this@bindEvent8)
    }
}
