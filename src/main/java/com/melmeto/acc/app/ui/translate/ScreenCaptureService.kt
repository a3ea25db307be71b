package com.melmeto.acc.app.ui.translate

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.content.ContextCompat
import com.mineza.vpn.service.WuVpnService
import privacy.AppContext
import translate.TranslateManager

/**
 * Holds the translate tool's screen-capture grant. From Android 10 on a projection is given only
 * to an app running a foreground service of type mediaProjection, so the consent's result becomes
 * the projection here, once the service is in the foreground.
 */
class ScreenCaptureService : Service() {

    private var projection: MediaProjection? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = WuVpnService.notification(this)
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        val granted = intent?.getParcelableExtra<Intent>(EXTRA_DATA)?.let { manager().getMediaProjection(Activity.RESULT_OK, it) }
        if (granted == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        projection = granted
        // A projection the user or the system stops leaves the translate tool without it.
        granted.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() {
                if (projection !== granted) return
                TranslateManager.getInstance().setProjection(null)
                stopSelf()
            }
        }, Handler(Looper.getMainLooper()))
        TranslateManager.getInstance().setProjection(granted)
        return START_NOT_STICKY
    }

    companion object {
        private const val NOTIFICATION_ID = 2
        private const val EXTRA_DATA = "data"

        fun manager(): MediaProjectionManager = AppContext.get().getSystemService(MediaProjectionManager::class.java)

        /** Starts the service with the data of a granted consent. */
        fun start(context: Context, data: Intent) {
            ContextCompat.startForegroundService(context, Intent(context, ScreenCaptureService::class.java).putExtra(EXTRA_DATA, data))
        }
    }
}
