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
        @Suppress("DEPRECATION")
        fun register(context: Context) {
            context.applicationContext.registerReceiver(
                NetworkStateReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }
}
