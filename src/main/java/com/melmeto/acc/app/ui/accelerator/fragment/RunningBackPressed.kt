/*
 * One shared callback that runs the given activity's back-press handling.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import android.app.Activity

object RunningBackPressed : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.onBackPressed()
    }
}
