/*
 * Sends each hot-search list from searchViewModel to bindEvent911, which fills the keyword box.
 */
package com.melmeto.acc.app.ui.accelerate

import kotlinx.coroutines.flow.collect

internal suspend fun AccelerateFragment.bindEvent91() {
    searchViewModel.hotSearchFlow.collect { suggestions ->
        bindEvent911(suggestions)
    }
}
