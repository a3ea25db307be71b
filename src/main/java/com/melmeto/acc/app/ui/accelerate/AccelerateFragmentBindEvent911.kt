package com.melmeto.acc.app.ui.accelerate

internal suspend fun AccelerateFragment.bindEvent911(it: List<String>) {
    // The hot words start out empty; the box keeps its text until there is one.
    binding.keywordInput.setText(it.firstOrNull() ?: return)
}
