package com.melmeto.acc.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import com.melmeto.acc.common.utils.util.NZLog
import org.greenrobot.eventbus.EventBus

/**
 * The lock events of ROMs without screen-state support: locked when the screen goes off,
 * unlocked when the user is back past the keyguard. While locked and the global config asks for
 * VPN keep-alive, a wake lock keeps the CPU serving the tunnel.
 */
class LockScreenReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> {
                if (vpnKeepAlive) acquireWakeLock(context)
                EventBus.getDefault().post(ScreenReceiver.ScreenLockEvent(true))
            }
            Intent.ACTION_USER_PRESENT -> {
                releaseWakeLock()
                EventBus.getDefault().post(ScreenReceiver.ScreenLockEvent(false))
            }
        }
    }

    companion object {
        @Volatile
        private var vpnKeepAlive = false
        private var wakeLock: PowerManager.WakeLock? = null

        fun register(context: Context) {
            NZLog.d("LockScreenReceiver", "注册锁屏监听")
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
            }
            context.applicationContext.registerReceiver(LockScreenReceiver(), filter)
        }

        fun setVpnKeepAlive(enabled: Boolean) {
            vpnKeepAlive = enabled
            if (!enabled) releaseWakeLock()
        }

        @Synchronized
        private fun acquireWakeLock(context: Context) {
            if (wakeLock?.isHeld == true) return
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "acc:vpn_keep_alive").apply {
                setReferenceCounted(false)
                acquire()
            }
        }

        @Synchronized
        private fun releaseWakeLock() {
            wakeLock?.takeIf { it.isHeld }?.release()
            wakeLock = null
        }
    }
}
