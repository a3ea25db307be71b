package com.melmeto.acc.common.utils.util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import privacy.AppContext

/**
 * Whether this process is the app's main process (named like the package), where start-up runs
 * push, receivers and uploads and requests carry the default headers; other processes (the VPN
 * one) use the headers handed to them.
 */
object NetworkDebugSwitch {

    val isEnabled: Boolean by lazy { describe() == AppContext.instance.packageName }

    fun isDebugEnabled(): Boolean = isEnabled

    /** The name of this process. */
    fun describe(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        val am = AppContext.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName ?: ""
    }
}
