/*
 * Drives the service's handling of CONNECTIVITY_ACTION broadcasts through four network states.
 * After each one it checks the toast shown, the static wifiEnabled and mobileEnabled flags, and
 * the String events posted on the EventBus. The test registers itself as a subscriber so that
 * onEvent collects every String event. In finally it unregisters and destroys the service, so
 * later tests do not receive events or see a live service.
 */
package com.mineza.vpn

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import app.net.ThrottleGuard
import com.mineza.vpn.service.WuVpnService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NetworkReceiverTest {
    private val events = mutableListOf<String>()

    @Subscribe
    fun onEvent(event: String) {
        events += event
    }

    @Test
    fun networkChangesShowTheirToastsAndPostTheirEvents() {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(WuVpnService::class.java).create()
        EventBus.getDefault().register(this)
        fun change(wifi: Boolean, mobile: Boolean) {
            setNetworks(context, wifi, mobile)
            // Reset before every broadcast so that each of the changes, sent in quick succession,
            // is handled.
            ThrottleGuard.lastCallMillis = 0
            context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            // The broadcast is delivered on the main looper, so the looper is idled before the
            // toast is read.
            shadowOf(Looper.getMainLooper()).idle()
        }
        try {
            change(wifi = true, mobile = true)
            assertEquals("当前使用网络为WIFI", ShadowToast.getTextOfLatestToast())
            // The flag may be set after the toast, so it is polled for up to 5 s rather than
            // asserted at once.
            awaitTrue { WuVpnService.wifiEnabled }
            // both networks still up: Wi-Fi stays the one in use
            change(wifi = true, mobile = true)
            // Still one toast: a broadcast that repeats the same state shows none.
            assertEquals(1, ShadowToast.shownToastCount())
            change(wifi = false, mobile = false)
            assertEquals("网络中断", ShadowToast.getTextOfLatestToast())
            assertFalse(WuVpnService.mobileEnabled)
            change(wifi = false, mobile = true)
            assertEquals("当前使用网络为移动网络", ShadowToast.getTextOfLatestToast())
            awaitTrue { WuVpnService.mobileEnabled }
            // Three toasts for four broadcasts (Wi-Fi, outage, mobile), because the repeated Wi-Fi
            // change added none.
            assertEquals(3, ShadowToast.shownToastCount())
            // mobileEnabled events are left out of the comparison. The Wi-Fi event came twice,
            // once per Wi-Fi broadcast, though only one toast was shown.
            assertEquals(listOf("wifiNet", "wifiNet", "mobileNet"), events.filter { it != "mobileEnabled" })
        } finally {
            EventBus.getDefault().unregister(this)
            service.destroy()
        }
    }
}
