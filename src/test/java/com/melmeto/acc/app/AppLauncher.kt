package com.melmeto.acc.app

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import appserver.AppServer
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import com.melmeto.acc.app.ui.splash.SplashActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app as a launcher would and follows each screen it opens until one stays; the user
 * agrees to the privacy policy when the splash screen asks.
 */
object AppLauncher {

    /**
     * The stand-in of the app's server (stubs/appserver), started once on a free loopback port;
     * the settings point the app's base URL at it and its DNS fallback at this machine. Start it
     * before the app first makes a request.
     */
    val server: AppServer by lazy {
        AppServer(File("stubs/appserver/appserver.json")).start().also {
            System.setProperty("acc.baseUrl", it.baseUrl)
            System.setProperty("acc.dnsServer", "127.0.0.1")
        }
    }

    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, intent).setup().get()
            ShadowLooper.idleMainLooper()
            ((activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag(SplashActivity.TAG_PRIVACY) as? ConfirmDialog)
                ?.binding?.tvConfirm?.performClick()
            ShadowLooper.idleMainLooper()
            intent = shadowOf(activity).nextStartedActivity
        }
        return activity!!
    }
}
