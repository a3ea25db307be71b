package com.melmeto.acc.app.ui.accelerator.fragment

import android.app.Activity
import app.vpn.VpnController
import com.melmeto.acc.api.GameApiFacade
import com.melmeto.acc.api.data.response.GameExpandResponse
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.point.GameExtraButtonPoint
import com.mineza.data.AccState
import privacy.AppContext as AcceleratorManager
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
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import network.NetworkChecker
import java.util.concurrent.TimeUnit

class AcceleratingViewModel : BaseViewModel() {

    /**
     * Holds null until a queried game has been written.
     */
    private val mutableState = MutableStateFlow<Any?>(null)

    val state = mutableState.asStateFlow()

    val vpnDuration = VpnManager2.durationFlow().distinctUntilChanged().map { formatTimeOf(it) }

    val networkType = NetUtils.connectedNetworkInfoFlow.map { infos ->
        val hasWifi = infos.any { it.type == ConnectivityManager.TYPE_WIFI }
        // Wi-Fi wins over any other connection. Otherwise the first nameable network is used, then
        // the NetworkHelper fallback.
        if (hasWifi) "WIFI" else infos.mapNotNull { NetUtils.getNetworkTypeName(it) }.firstOrNull() ?: networkNameOf()
    }

    val accelerateFlow = AcceleratePref.accelerateFlow().distinctUntilChanged()

    val accountFlow = AccountPref.accountFlow().distinctUntilChanged()

    /**
     * Polls once per second for as long as it is collected, and stops only when the collector is
     * cancelled.
     */
    val accStates = flow {
        while (true) {
            @Suppress("UNCHECKED_CAST")
            emit(VpnController.queryAccStates(AcceleratorManager.instance) as List<AccState>)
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
            val networkName = NetUtils.connectivityManager.activeNetworkInfo?.let { NetUtils.getNetworkTypeName(it) }
            if (networkName.isNullOrBlank()) {
                if (NetworkChecker.isWifiConnected(AcceleratorManager.instance)) {
                    return "WIFI"
                }
                if (NetworkChecker.isMobileConnected(AcceleratorManager.instance)) {
                    return "移动网络"
                }
            } else {
                return networkName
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

    /** The game queried, once it is read. */
    val gameOverviewFlow: StateFlow<GameOverview?> =
        state.map { it as? GameOverview }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The game's expand buttons from the server; none when they can't be read. */
    val gameNotices = gameOverviewFlow.filterNotNull().map { game -> game.game.id }.distinctUntilChanged().map { gameId ->
        GameApiFacade.instance.getExpand(gameId).data.orEmpty()
    }.catch { emit(emptyList()) }

    /** The figures of the running acceleration as shown, from its newest state. */
    data class NetStats(val delay: String, val loss: String, val speed: String, val totalAcc: String)

    /** One point of the chart: the state's sequence number, its delay in ms (-1 unknown) and loss in %. */
    data class ChartSample(val second: Int, val delay: Float, val loss: Float)

    /** Delay, loss and improvement of the newest state, with the network the game's traffic takes. */
    val netStats = combine(accStates, networkType) { states, network -> states.firstOrNull()?.let { it to network } }
        .filterNotNull()
        .map { (newest, network) -> NetStats(newest.delay, newest.lossPacket, network, newest.promote) }

    /** The states as chart points, oldest first (the VPN process hands them newest first). */
    val chartSample = accStates.transform { states ->
        states.reversed().forEach { emit(ChartSample(it.id, it.delay.toFloatOrNull() ?: -1f, it.lossPacket.toFloatOrNull() ?: 0f)) }
    }

    /**
     * An expand button of the game, acted on by its button type (handleGameNoticeButton). [point]
     * names the button for the click report.
     */
    suspend fun handleExpandButton(activity: Activity, item: GameExpandResponse, point: GameExtraButtonPoint?) {
        handleGameNoticeButton(activity, item, point)
    }
}
