package com.melmeto.acc.app.net.vpn

import android.os.Build
import android.os.SystemClock
import app.download.dao.GameIds
import app.vpn.VpnController
import com.melmeto.acc.api.AccelerateApi
import com.melmeto.acc.app.App
import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.repositories.VpnStartRequest
import com.melmeto.acc.app.utils.ThreadPools
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import privacy.AppContext
import vpn.VpnStopEvent
import java.util.UUID

/**
 * The main process's side of the VPN, which runs in the VPN process: it starts and stops it through
 * VpnController (the VPN process's provider), asks whether it runs, keeps the acceleration it
 * started (its id, game, region and the server's token) and hears from VpnStateProvider when the
 * VPN stopped by itself.
 */
object VpnManager2 {
    private const val TAG = "VpnManager2"

    /** One acceleration started here: [startMillis] on the elapsed-time clock. */
    private class Session(
        val vpnId: String,
        val gameId: Int,
        val regionId: Int,
        val accToken: String?,
        val startMillis: Long,
    )

    @Volatile
    private var session: Session? = null

    /** The id of the last acceleration started, kept after it stops. */
    @Volatile
    private var lastVpnId: String? = null

    @Volatile
    private var vpnInitialized = false

    /** The VPN process's VPN runs. */
    fun isRunning(): Boolean = VpnController.isVpnRunning(AppContext.instance)

    /** The VPN runs the acceleration of this game. */
    fun isRunning(gameId: Int): Boolean = session?.gameId == gameId && isRunning()

    /** The VPN is up, carrying an acceleration. */
    fun isConnected(): Boolean = isRunning()

    fun currentVpnId(): String? = lastVpnId

    fun currentGameId(): Int = session?.gameId ?: -1

    fun currentRegionId(): Int = session?.regionId ?: -1

    /** A fresh id for the next acceleration. */
    fun newVpnId(): String = UUID.randomUUID().toString()

    /** Whether the running screen's first-run hint was shown for this acceleration. */
    fun isVpnInitialized(): Boolean = vpnInitialized

    fun completeVpnInitialized(initialized: Boolean) {
        vpnInitialized = initialized
    }

    /** How long the current acceleration has run, in ms, every second; 0 while none runs. */
    fun durationFlow(): Flow<Long> = flow {
        while (true) {
            emit(session?.let { SystemClock.elapsedRealtime() - it.startMillis } ?: 0L)
            delay(1000)
        }
    }

    /**
     * Starts the VPN of [request] over its TCP line (the UDP line when the server gives one, else
     * the same node) for [game]'s package; [accToken] is the server's token of this acceleration.
     */
    fun start(vpnId: String, request: VpnStartRequest, game: GameOverview, accToken: String?) {
        val response = request.response
        val tcp = response.getTcpLink() ?: response.links?.firstOrNull()
            ?: throw IllegalStateException("加速线路为空")
        val udp = response.getUdpLink() ?: tcp
        val packageName = GameIds.packageName(game)
        NZLog.d(TAG, "启动加速 $vpnId: 游戏 ${request.gameId}, 区服 ${request.regionId}, 模式 ${request.mode}")
        session = Session(vpnId, request.gameId, request.regionId, accToken, SystemClock.elapsedRealtime())
        lastVpnId = vpnId
        vpnInitialized = false
        val context = AppContext.instance
        VpnController.setDualChannel(context, request.mode.name)
        VpnController.startVpn(
            context, tcp.lineId.toString(),
            tcp.firstIp, tcp.firstPort, tcp.token, tcp.key, tcp.iv,
            udp.firstIp, udp.firstPort, udp.token, udp.key, udp.iv,
            response.accelerateDiversionLines.orEmpty().flatMap { it.bypassAddress.orEmpty() },
            request.gameId, request.regionId, listOf(packageName), accToken,
            packageName, GameIds.title(game)
        )
        markAccelerating(request.gameId)
    }

    /** A mode chosen while an acceleration runs goes to the VPN: dual channel or not. */
    fun changeMode(mode: AccelerateMode) {
        if (session != null) VpnController.setDualChannel(AppContext.instance, mode.name)
    }

    /** Stops the VPN and ends the acceleration with the server; [reason] goes to the log. */
    @JvmOverloads
    fun stopVpn(reason: String, byUser: Boolean = true) {
        NZLog.d(TAG, "停止加速: $reason")
        val stopped = synchronized(this) { session.also { session = null } }
        VpnController.requestStopVpn(AppContext.instance)
        markAccelerating(null)
        if (stopped != null) {
            releaseServerSession(stopped.accToken)
            EventBus.getDefault().postSticky(VpnStopEvent(byUser, stopped.vpnId))
        }
    }

    fun stopAccelerate(reason: String) = stopVpn(reason)

    /**
     * Before a failed acceleration is tried again: with [stop], stops what it left running and
     * waits (up to 2 s) until the VPN is down. Blocks: call it off the main thread.
     */
    fun retryQuery(reason: String, stop: Boolean) {
        NZLog.d(TAG, "重试: $reason")
        if (!stop) return
        stopVpn(reason, byUser = false)
        val deadline = SystemClock.elapsedRealtime() + 2000
        while (isRunning() && SystemClock.elapsedRealtime() < deadline) {
            Thread.sleep(100)
        }
    }

    /** The VPN process stopped the VPN by itself; [expiredToken] is set when a node refused it. */
    fun onVpnStopped(gameId: Int, accToken: String?, expiredToken: String?) {
        NZLog.d(TAG, "VPN 已停止: 游戏 $gameId, 过期 token: $expiredToken")
        val stopped = synchronized(this) {
            val current = session ?: return
            if (current.gameId != gameId || (accToken != null && accToken != current.accToken)) return
            session = null
            current
        }
        markAccelerating(null)
        releaseServerSession(accToken ?: stopped.accToken)
        EventBus.getDefault().postSticky(VpnStopEvent(false, stopped.vpnId))
    }

    /** Marks the accelerated game in the catalogue (none for null), in order, off the main thread. */
    private fun markAccelerating(gameId: Int?) {
        ThreadPools.singleExecutor.execute {
            val dao = GameDatabase.getInstance().gameDao()
            dao.clearAccelerating()
            if (gameId != null) {
                dao.setAccelerating(gameId)
                dao.updateLastAccTime(gameId, System.currentTimeMillis())
            }
        }
    }

    private fun releaseServerSession(accToken: String?) {
        App.scope.launch(Dispatchers.IO) {
            runCatching { AccelerateApi.instance.stopAuto(accToken) }
                .onFailure { NZLog.w(TAG, "结束加速请求失败: $it") }
        }
    }

    fun showMessage(message: String) {
        App.scope.launch { ToastUtil.showToast(message) }
    }

    fun getOsVersion(): String = "Android ${Build.VERSION.RELEASE}"
}
