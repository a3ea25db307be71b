package com.melmeto.acc.app.receivers

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import com.melmeto.acc.common.utils.util.NZLog

/** Logs the system's memory warnings to the app, so a later kill can be traced in the log. */
class ComponentCallback : ComponentCallbacks2 {

    override fun onTrimMemory(level: Int) {
        NZLog.w("ComponentCallback", "onTrimMemory level: $level")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
        NZLog.w("ComponentCallback", "onLowMemory")
    }

    companion object {
        fun register(context: Context) {
            context.applicationContext.registerComponentCallbacks(ComponentCallback())
        }
    }
}
