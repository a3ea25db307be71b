/*
 * Action that opens the clicks list screen for the fragment's gamePackage, read at the moment it
 * runs.
 */
package com.melmeto.acc.app.ui.accelerate

import android.app.Activity
import com.melmeto.acc.app.ui.auxiliary.clicks.ClicksListActivity

internal class AccelerateFragmentLoginToAuxHelp1(
    private val fragment: AccelerateFragment,
) : (Activity) -> Unit {
    override fun invoke(it: Activity) {
        ClicksListActivity.start(it, fragment.gamePackage)
    }
}
