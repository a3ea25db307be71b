/*
 * Screen-off and screen-on broadcasts become ScreenLockEvent posts on the default EventBus, with
 * off counted as locked and on as unlocked. LockScreenReceiver posts the same event type.
 */
package com.melmeto.acc.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.melmeto.acc.common.utils.util.NZLog
import org.greenrobot.eventbus.EventBus
import privacy.AppContext

/** Posts a [ScreenLockEvent] on the EventBus when the screen goes off (locked) or on. */
class ScreenReceiver : BroadcastReceiver() {

    /**
     * The event carries no sender, so a subscriber cannot tell this receiver's events from
     * LockScreenReceiver's.
     */
    class ScreenLockEvent(val locked: Boolean)

    override fun onReceive(context: Context, intent: Intent) {
        /**
         * Any other action posts nothing.
         */
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> EventBus.getDefault().post(ScreenLockEvent(true))
            Intent.ACTION_SCREEN_ON -> EventBus.getDefault().post(ScreenLockEvent(false))
        }
    }

    companion object {
        /**
         * Screen on and off broadcasts reach only receivers registered at runtime, so this must
         * run once the app context exists.
         */
        fun register() {
            NZLog.d("ScreenReceiver", "注册屏幕开关监听")
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_SCREEN_ON)
            }
            AppContext.instance.registerReceiver(ScreenReceiver(), filter)
        }
    }
}
