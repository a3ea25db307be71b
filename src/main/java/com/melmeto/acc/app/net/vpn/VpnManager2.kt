package com.melmeto.acc.app.net.vpn

import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.common.utils.util.NZLog
import com.mineza.vpn.service.WuVpnService
import org.greenrobot.eventbus.EventBus

/**
 * The app's view of the VPN: whether it runs (for which game) and stopping it. These are the
 * members the downloads ask; the acceleration flow brings the rest of this class.
 */
object VpnManager2 {

    fun isRunning(): Boolean = WuVpnService.running

    fun isConnected(): Boolean = WuVpnService.running

    /** Running, and accelerating the game of this id. */
    fun isRunning(typeId: Int): Boolean =
        isRunning() && GameDatabase.getInstance().gameDao().getAcceleratingGame()?.game?.id == typeId

    fun stopVpn(reason: String) {
        NZLog.d("VpnManager2", "stopVpn: $reason")
        if (isRunning()) EventBus.getDefault().post("stopVpn")
    }

    fun stopAccelerate(reason: String) = stopVpn(reason)
}
