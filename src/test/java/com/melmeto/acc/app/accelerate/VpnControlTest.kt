/*
 * Checks both directions of cross-process control in one test. VpnController reads the states that
 * an AccCollector gathered, reports whether the VPN runs and sets dual channel, and VpnStateBridge
 * builds the public header from the login session. Then VpnManager2.start passes a link into
 * WuVpnService's static fields, and a "stopVpn" event posted after SharedState.lastMessage is set
 * brings back a sticky VpnStopEvent and resets the manager.
 */
package com.melmeto.acc.app.accelerate

import app.cache.AccCollector
import app.net.SharedState
import app.session.LoginSession
import app.vpn.VpnController
import app.vpn.VpnStateBridge
import com.melmeto.acc.api.data.response.AccelerateLink
import com.melmeto.acc.api.data.response.AccelerateResponse
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.db.GameEntity
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.repositories.VpnStartRequest
import com.melmeto.acc.app.net.vpn.VpnManager2
import com.melmeto.acc.app.waitFor
import com.mineza.data.AccState
import com.mineza.vpn.service.WuVpnService
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vpn.VpnStopEvent

/**
 * The two processes' control points: the app reaches the VPN process's provider through
 * VpnController, and the VPN process reaches the app's through VpnStateBridge.
 */
@RunWith(RobolectricTestRunner::class)
class VpnControlTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun controllerAndBridgeReachTheirProvidersAndReadWhatTheOtherSideWrote() {
        // Referenced only for the initialisation that reading it triggers.
        AppLauncher.server
        // what the VPN process's collector gathered, oldest first
        VpnController.collector = AccCollector().apply {
            queue.add(AccState(1, "20", "35", "0"))
            queue.add(AccState(2, "25", "40", "5"))
        }
        @Suppress("UNCHECKED_CAST")
        val states = VpnController.queryAccStates(context) as List<AccState>
        assertEquals(listOf(2, 1), states.map { it.id })
        // AccState(2, "25", "40", "5") reads back as delay "40", lossPacket "5" and promote "25",
        // which fixes the constructor's argument order.
        assertEquals(listOf("40", "5", "25"), states.first().let { listOf(it.delay, it.lossPacket, it.promote) })
        assertFalse(VpnController.isVpnRunning(context))
        // "Smart" turns dual channel on while "smart" turns it off, so the mode name is matched
        // case-sensitively.
        VpnController.setDualChannel(context, "Smart")
        assertTrue(WuVpnService.dualChannelEnabled)
        VpnController.setDualChannel(context, "smart")
        assertFalse(WuVpnService.dualChannelEnabled)

        // A uuid has to exist before the header can carry it.
        LoginSession.ensureUuid()
        assertEquals(LoginSession.getUuid2(), JSONObject(VpnStateBridge.getPublicHeader(context)).getString("uuid"))

        // an acceleration started by the app reaches the VPN process with its line
        val link = AccelerateLink(1, "line-token", "line-key", "line-iv", "127.0.0.1", 7000, 64, 1)
        val game = GameOverview(GameEntity(101, "Star Arena", "com.example.stararena", null, null), emptyList(), emptyList(), null, null)
        // The id "vpn-1" given here is the one the stop event carries back.
        VpnManager2.start("vpn-1", VpnStartRequest(101, 1, AccelerateMode.Smart, AccelerateResponse(1, listOf(link), null)), game, "acc-token")
        // The link's host and port reach WuVpnService, and so does the game's package as the
        // target.
        assertEquals("127.0.0.1", WuVpnService.tcpIp)
        assertEquals(7000, WuVpnService.udpPort)
        assertEquals(listOf("line-token", "line-key", "line-iv"), listOf(WuVpnService.configParam, WuVpnService.configType, WuVpnService.configToken))
        assertEquals("com.example.stararena", WuVpnService.targetPackage)
        assertTrue(WuVpnService.dualChannelEnabled)

        // a node refusing the session stops the VPN there; the app hears of it
        SharedState.lastMessage = "line-token"
        EventBus.getDefault().post("stopVpn")
        waitFor("the stop notice") { EventBus.getDefault().getStickyEvent(VpnStopEvent::class.java) != null }
        // removeStickyEvent returns the event and also clears it, so no later test sees a stale
        // stop.
        assertEquals(VpnStopEvent(false, "vpn-1"), EventBus.getDefault().removeStickyEvent(VpnStopEvent::class.java))
        // After the stop, the manager reports game -1 and is no longer connected.
        assertEquals(-1, VpnManager2.currentGameId())
        assertFalse(VpnManager2.isConnected())
    }
}
