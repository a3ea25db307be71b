package com.melmeto.acc

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import app.net.SharedState
import app.net.VpnManager
import app.vpn.VpnController
import app.vpn.VpnStateBridge
import com.mineza.data.AccState
import com.mineza.vpn.service.WuVpnService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

/**
 * The VPN process's control point, which VpnController calls from the main process
 * (content://com.melmeto.acc.VpnControllerProvider): it starts the VPN with the line it is given,
 * stops it, says whether it runs and hands over the collector's states, newest first. When a node
 * refuses the session the VPN stops, and VpnStateBridge tells the main process.
 */
class VpnControllerProvider : ContentProvider() {

    /** The game of the VPN last started and its acceleration token, for the stop notice. */
    private var gameId = -1
    private var accToken: String? = null

    override fun onCreate(): Boolean {
        EventBus.getDefault().register(this)
        return true
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val context = context ?: return null
        return when (method) {
            "IsRunning" -> Bundle().apply { putBoolean("isRunning", WuVpnService.running) }
            "StartVpn" -> null.also { startVpn(context, extras ?: Bundle()) }
            "StopVpn" -> null.also { stopVpn(context) }
            "QueryAccState" -> Bundle().apply { putString("accState", accStates()) }
            "setDualChannel" -> null.also {
                WuVpnService.dualChannelEnabled = extras?.getBoolean("isDualChannel") == true
            }
            "stopWifiConnection" -> null.also { WuVpnService.wifiEnabled = false }
            "stopMobileConnection" -> null.also { WuVpnService.mobileEnabled = false }
            else -> null
        }
    }

    private fun startVpn(context: Context, data: Bundle) {
        WuVpnService.tcpIp = data.getString("tcpIp")
        WuVpnService.tcpPort = data.getInt("tcpPort")
        WuVpnService.udpIp = data.getString("udpIp")
        WuVpnService.udpPort = data.getInt("udpPort")
        // The node connections carry the line's token, key and iv.
        WuVpnService.configParam = data.getString("tcpToken")
        WuVpnService.configType = data.getString("tcpKey")
        WuVpnService.configToken = data.getString("tcpIv")
        WuVpnService.targetPackage = data.getString("targetPackage")
        gameId = data.getInt("gameId", -1)
        accToken = data.getString("connType")
        SharedState.lastMessage = null
        WuVpnService.collectEnabled = true
        VpnController.postStartCollector()
        VpnManager.toggleVpn(context, true)
    }

    private fun stopVpn(context: Context) {
        WuVpnService.collectEnabled = false
        VpnController.postStopCollector()
        VpnManager.toggleVpn(context, false)
    }

    /** The collector's states as a JSON array, newest first. */
    private fun accStates(): String {
        val states = VpnController.getCollector()?.queue?.toTypedArray().orEmpty()
        val array = JSONArray()
        states.reversed().forEach { array.put((it as AccState).toJsonObject()) }
        return array.toString()
    }

    /** "stopVpn": the VPN stops (a node refused its session, or the lock-screen timer ran out). */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: String) {
        if (event != "stopVpn") return
        val context = context ?: return
        WuVpnService.collectEnabled = false
        VpnController.postStopCollector()
        if (SharedState.lastMessage != null) {
            VpnStateBridge.notifyVpnStoppedExpired(context, gameId, accToken)
        } else {
            VpnStateBridge.notifyVpnStopped(context, gameId, accToken)
        }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
