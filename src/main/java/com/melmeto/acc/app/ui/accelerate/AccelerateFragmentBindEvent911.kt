package com.melmeto.acc.app.ui.accelerate

internal suspend fun AccelerateFragment.bindEvent911(it: List<String>) {
    // first() throws NoSuchElementException when the suggestion list is empty.
    binding.keywordInput.setText(it.first())
}
