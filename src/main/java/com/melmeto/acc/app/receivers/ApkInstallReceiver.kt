package com.melmeto.acc.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.melmeto.acc.app.data.BuriedPointUtil
import com.melmeto.acc.app.data.repositories.GameRepository
import com.melmeto.acc.common.utils.util.AppUtils

/**
 * On each app installed or removed, hands the installed apps to the tracking points and refreshes
 * the installed games, so their buttons turn to accelerate (or back).
 */
class ApkInstallReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        BuriedPointUtil.reportInstalledGames(AppUtils.allLaunchPackage().sorted())
        GameRepository.refreshAcceleratableList()
    }

    companion object {
        private var registeredWith: Context? = null

        /** Registers once per application, however often consent is reported. */
        fun register(context: Context) {
            if (registeredWith === context.applicationContext) return
            registeredWith = context.applicationContext
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                addDataScheme("package")
            }
            context.applicationContext.registerReceiver(ApkInstallReceiver(), filter)
        }
    }
}
