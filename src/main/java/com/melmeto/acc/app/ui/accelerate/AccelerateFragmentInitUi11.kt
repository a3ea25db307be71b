/*
 * Click action that starts the search screen from the activity it is given.
 */
package com.melmeto.acc.app.ui.accelerate

import android.app.Activity
import com.melmeto.acc.app.ui.search.SearchActivity

/**
 * Opens [SearchActivity] with the current keyword, trimmed.
 */
internal class AccelerateFragmentInitUi11(
    private val fragment: AccelerateFragment,
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // The keyword is read when clicked, so an empty box passes an empty string.
        SearchActivity.start(activity, fragment.binding.keywordInput.text.toString().trim())
    }
}
