package com.melmeto.acc.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.melmeto.acc.app.data.BuriedPointUtil
import com.melmeto.acc.common.utils.util.AppUtils

/** On each app installed or removed, hands the installed apps to the tracking points. */
class ApkInstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        BuriedPointUtil.reportInstalledGames(AppUtils.allLaunchPackage().sorted())
    }

    companion object {
        fun register(context: Context) {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                addDataScheme("package")
            }
            context.applicationContext.registerReceiver(ApkInstallReceiver(), filter)
        }
    }
}
