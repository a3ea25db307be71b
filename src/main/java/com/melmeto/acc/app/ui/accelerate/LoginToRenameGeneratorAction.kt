/*
 * Callable object that starts the rename generator screen from whatever activity it is invoked
 * with.
 */
package com.melmeto.acc.app.ui.accelerate

import android.app.Activity
import com.melmeto.acc.app.ui.auxiliary.RenameGeneratorActivity

object LoginToRenameGeneratorAction : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        RenameGeneratorActivity.start(activity)
    }
}
