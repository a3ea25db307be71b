/*
 * Callable object that starts the VIP center screen from the activity passed to it.
 */
package com.melmeto.acc.app.ui.accelerate

import android.app.Activity
import com.melmeto.acc.app.ui.vip.VipCenterActivity

object LoginToVipCenterAction : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        VipCenterActivity.start(activity)
    }
}
