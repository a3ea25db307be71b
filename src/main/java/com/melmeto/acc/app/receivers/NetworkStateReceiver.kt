package com.melmeto.acc.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.NetUtils

/** Logs each change of the default network, so the log shows what a request went over. */
class NetworkStateReceiver : BroadcastReceiver() {

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            NZLog.d("NetworkState", "网络变化: ${NetUtils.defaultNetworkType()}")
        }
    }

    companion object {
        private var registeredWith: Context? = null

        /** Registers once per application, however often consent is reported. */
        @Suppress("DEPRECATION")
        fun register(context: Context) {
            if (registeredWith === context.applicationContext) return
            registeredWith = context.applicationContext
            context.applicationContext.registerReceiver(
                NetworkStateReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }
}
