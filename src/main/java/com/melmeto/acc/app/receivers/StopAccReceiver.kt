package com.melmeto.acc.app.receivers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.melmeto.acc.common.utils.util.NZLog
import org.greenrobot.eventbus.EventBus
import privacy.AppContext
import kotlin.time.Duration

/**
 * Stops acceleration when its alarm goes off: the alarm is set when the screen locks while the
 * VPN runs and cancelled when it is unlocked. The VPN service stops on the "stopVpn" event.
 */
class StopAccReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        NZLog.d("StopAccReceiver", "锁屏超时, 停止加速")
        EventBus.getDefault().post("stopVpn")
    }

    companion object {
        private fun pendingIntent(): PendingIntent {
            val context = AppContext.instance
            val intent = Intent(context, StopAccReceiver::class.java)
            return PendingIntent.getBroadcast(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        private fun alarmManager() = AppContext.instance.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        /** Stops acceleration after [delay], replacing any stop already scheduled. */
        fun schedule(delay: Duration) {
            NZLog.d("StopAccReceiver", "计划 $delay 后停止加速")
            alarmManager().set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + delay.inWholeMilliseconds,
                pendingIntent()
            )
        }

        fun cancel() {
            NZLog.d("StopAccReceiver", "取消停止加速")
            alarmManager().cancel(pendingIntent())
        }
    }
}
