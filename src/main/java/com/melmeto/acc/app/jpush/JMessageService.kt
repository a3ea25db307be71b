package com.melmeto.acc.app.jpush

import android.content.Context

import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageService

import com.melmeto.acc.app.ui.splash.SplashActivity

class JMessageService : JPushMessageService() {
    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        if (context != null) {
            // Open the app through the splash screen when a notification is tapped
            SplashActivity.start(context, true, false)
        } else {
            // Starting an activity needs a context, so when it is null the tap falls back to the
            // default JPush handling.
            super.onNotifyMessageOpened(context, message)
        }
    }
}
