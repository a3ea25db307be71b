package com.melmeto.acc.app.ui.accelerator.fragment

import accelerate.AccelerateStateQuery
import accelerator.AcceleratorManager
import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.prefs.AcceleratePref
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.net.vpn.VpnManager2
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import com.melmeto.acc.common.utils.util.NetUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.e_2
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import network.NetworkHelper
import java.util.concurrent.TimeUnit

class AcceleratingViewModel : BaseViewModel() {

    /**
     * Holds null until a queried game has been written.
     */
    private val mutableState = MutableStateFlow<Any?>(null)

    val state = mutableState.asStateFlow()

    val vpnDuration = e_2.r(VpnManager2.durationFlow()).map { formatTimeOf(it) }

    val networkType = NetUtils.connectedNetworkInfoFlow.map { infos ->
        val hasWifi = infos.any { it.type == ConnectivityManager.TYPE_WIFI }
        // Wi-Fi wins over any other connection. Otherwise the first nameable network is used, then
        // the NetworkHelper fallback.
        if (hasWifi) "WIFI" else infos.mapNotNull { NetUtils.getNetworkTypeName(it) }.firstOrNull() ?: networkNameOf()
    }

    val accelerateFlow = e_2.r(AcceleratePref.accelerateFlow())

    val accountFlow = e_2.r(AccountPref.accountFlow())

    /**
     * Polls once per second for as long as it is collected, and stops only when the collector is
     * cancelled.
     */
    val accStates = flow {
        while (true) {
            emit(AccelerateStateQuery.queryAccelerateState(AcceleratorManager))
            delay(1000)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Hours do not wrap at 24. For example, 3723000 ms gives "01:02:03" and 90000000 ms gives
     * "25:00:00".
     */
    private fun formatTimeOf(timeMillis: Long): String {
        val oneHourMills = TimeUnit.HOURS.toMillis(1)
        val oneMinuteMills = TimeUnit.MINUTES.toMillis(1)
        val hours = TimeUnit.MILLISECONDS.toHours(timeMillis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(timeMillis % oneHourMills)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(timeMillis % oneMinuteMills)
        val formattedHours = String.format("%02d", hours)
        val formattedMinutes = String.format("%02d", minutes)
        val formattedSeconds = String.format("%02d", seconds)
        return "$formattedHours:$formattedMinutes:$formattedSeconds"
    }

    private fun networkNameOf(): String {
        try {
            // Get network type from NetworkHelper; only used when no network name is available
            val networkName = NetworkHelper.getActiveNetworkName(AcceleratorManager)
            if (networkName.isNullOrBlank()) {
                if (NetworkHelper.isWifi(AcceleratorManager)) {
                    return "WIFI"
                }
                if (NetworkHelper.isMobile(AcceleratorManager)) {
                    return "移动网络"
                }
            }
        } catch (e: Exception) {
        }
        // Any exception from NetworkHelper ends here too, giving the disconnected label.
        return "未连接"
    }

    fun queryGame(gameId: Int) {
        // Each call launches separately, so when calls overlap, whichever query finishes last sets
        // the state.
        viewModelScope.launch(Dispatchers.IO) {
            mutableState.value = GameDatabase.getInstance().gameDao().getGame(gameId)
        }
    }
}
