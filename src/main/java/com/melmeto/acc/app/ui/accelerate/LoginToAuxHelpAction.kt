/*
 * Opens the auxiliary help screen for the stored type, passing the fragment's main game as read at
 * invocation time.
 */
package com.melmeto.acc.app.ui.accelerate

import android.app.Activity
import com.melmeto.acc.app.ui.auxiliary.AuxiliaryHelpActivity

class LoginToAuxHelpAction(val type: AuxiliaryHelpActivity.Type, private val fragment: AccelerateFragment) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        AuxiliaryHelpActivity.start(activity, type, fragment.mainGame)
    }
}
