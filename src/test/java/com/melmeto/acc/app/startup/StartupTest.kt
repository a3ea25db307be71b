/*
 * Exercises start-up behaviour of the app under Robolectric against the in-process AppLauncher
 * server. The tests cover privacy consent on the splash screen, notification taps, expired logins,
 * reported points and crashes, and install broadcasts. They also cover ad SDK start failures,
 * screen-lock events and the stop alarm. Tests that send data observe the server's recorded
 * points, each matched by a string code and JSON text. Because sending is asynchronous, waitFor
 * polls and idles the main looper until the expected point or state appears.
 */
package com.melmeto.acc.app.startup

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.SystemClock
import app.session.LoginSession
import cn.jpush.android.api.NotificationMessage
import com.melmeto.acc.api.data.response.UserInfo
import com.melmeto.acc.api.network.NetworkEvents
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.AppLogoutHandler
import com.melmeto.acc.app.data.BuriedPointUtil
import com.melmeto.acc.app.data.GameClickState
import com.melmeto.acc.app.data.point.AdStatePoint
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.data.prefs.AppPrefs
import com.melmeto.acc.app.jpush.JMessageService
import com.melmeto.acc.app.receivers.ScreenReceiver
import com.melmeto.acc.app.receivers.StopAccReceiver
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import com.melmeto.acc.app.ui.main.MainActivity
import com.melmeto.acc.app.ui.splash.SplashActivity
import com.melmeto.acc.api.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import privacy.PrivacyConsent
import java.util.concurrent.TimeUnit
import com.melmeto.acc.app.utils.AdUtils
import com.melmeto.acc.app.utils.CustomCrashHandle
import com.melmeto.acc.app.utils.NZUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import kotlin.time.Duration.Companion.hours

@RunWith(RobolectricTestRunner::class)
class StartupTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun serve() {
            // Reading the property once before any test makes the server exist for the whole
            // class.
            AppLauncher.server
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val points get() = AppLauncher.server.points

    /**
     * A 10-second version of DownloadTestKit.await, idling the main looper between checks.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun splashAsksForConsentThenTheConsentedStartFollows() {
        val login = runBlocking { signIn("13900000081") }
        // Consent is reset so the splash must ask for it again.
        AppPrefs.agreePrivacyPolicy = false
        // Captured before the splash so the later assertNotSame shows consent installed a
        // different default handler.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // While the consent dialog is open, the splash starts no activity.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(PrivacyConsent.agreed)

        (splash.supportFragmentManager.findFragmentByTag(SplashActivity.TAG_PRIVACY) as ConfirmDialog).binding.tvConfirm.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(PrivacyConsent.agreed)
        assertNotSame(handler, Thread.getDefaultUncaughtExceptionHandler())

        // The push id goes to the server three seconds after consent.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        waitFor("the push id") { AppLauncher.server.user(login.userId!!.toInt())?.pushId != null }
    }

    @Test
    fun tappedNotificationOpensTheSplashScreen() {
        val service = Robolectric.buildService(JMessageService::class.java).create().get()
        service.onNotifyMessageOpened(app, NotificationMessage())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        // The flag is required because the activity is started from a service, not from an
        // activity.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun expiredLoginAtStartClearsTheAccount() {
        NetworkEvents.addLogoutListener(AppLogoutHandler())
        // A token the server never issued makes initUserData's request come back as logged out,
        // which the handler added just before turns into clearing the account.
        LoginSession.login("token-the-server-never-issued", "9")
        AccountPref.setUserInfo(UserInfo("u", 9, 0, null, false, null, 0, 0, null))
        NZUtils.initUserData()
        waitFor("the account to be cleared") { AccountPref.userInfo() == null && !AccountPref.isLoggedIn() }
    }

    @Test
    fun gameClickAdPointsAndCrashesReachTheServer() {
        BuriedPointUtil.trackGameClick(9901, BuriedPointUtil.GameClickType.Button, GameClickState.Pause)
        waitFor("the game click") { points.any { it.first == "3" && it.second.contains("\"gameId\":9901") } }
        // The last click point carries the Pause state serialized as "pause".
        assertTrue(points.last { it.first == "3" }.second.contains("\"state\":\"pause\""))

        BuriedPointUtil.report(AdStatePoint(0, "no ad", AdStatePoint.TYPE_SPLASH, 2, "slot", null, "uuid-1"))
        waitFor("the ad point") { points.any { it.first == "4" } }
        assertTrue(points.first { it.first == "4" }.second.contains("\"adUuid\":\"uuid-1\""))

        var passedOn: Throwable? = null
        // Set before start so the crash handler has this one as the previous handler to pass the
        // crash on to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn = e }
        CustomCrashHandle.start()
        val crash = IllegalStateException("boom")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        // The crash must reach the earlier handler unchanged after being reported.
        assertEquals(crash, passedOn)
        val log = points.last { it.first == "20" }.second
        assertTrue(log.contains("\"type\":\"crash\"") && log.contains("boom"))
    }

    @Test
    fun installedAppsAreSentOnlyWhenTheyChange() {
        // Registers the package with a launcher activity and then announces it, the way a real
        // install would appear to the receiver.
        fun install(pkg: String) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg }
            })
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(pkg, "$pkg.Main"))
            shadowOf(app.packageManager).addIntentFilterForActivity(
                ComponentName(pkg, "$pkg.Main"),
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
            )
            app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:$pkg")))
            ShadowLooper.idleMainLooper()
        }
        fun sent() = points.filter { it.first == "13" }

        // AppInit registered the install receiver at start-up.
        install("com.game.one")
        waitFor("the first list") { sent().size == 1 }
        assertTrue(sent()[0].second.contains("com.game.one"))

        // The same package announced again without any change in the installed list.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.game.one")))
        ShadowLooper.idleMainLooper()
        // Gives an unwanted second send time to happen before the count is checked.
        Thread.sleep(500)
        assertEquals(1, sent().size)

        install("com.game.two")
        waitFor("the changed list") { sent().size == 2 }
        assertTrue(sent()[1].second.contains("com.game.two"))
    }

    @Test
    fun adSdksThatFailToStartReportFailureOnce() {
        val csj = ArrayList<Int>()
        // The three calls differ only in retry count; each list must end with exactly one code,
        // and the codes are compared as given.
        AdUtils.initCsj(onFailed = { code, _ -> csj.add(code) }, retry = 1)
        val ylh = ArrayList<Int>()
        AdUtils.initYlh(onFailed = { code, _ -> ylh.add(code) }, retry = 2)
        val noRetries = ArrayList<Int>()
        AdUtils.initYlh(onFailed = { code, _ -> noRetries.add(code) }, retry = 0)
        // Retries are posted to the main looper, so it is idled several times to let them all run.
        repeat(5) { ShadowLooper.idleMainLooper() }
        assertEquals(listOf(4000), csj)
        assertEquals(listOf(-2), ylh)
        assertEquals(listOf(-1), noRetries)
    }

    /**
     * EventBus subscriber that records lock states in order and counts "stopVpn" string events.
     */
    class LockEvents {
        val locked = ArrayList<Boolean>()
        var stopped = 0

        @Subscribe
        fun onLock(event: ScreenReceiver.ScreenLockEvent) {
            locked.add(event.locked)
        }

        @Subscribe
        fun onStop(event: String) {
            if (event == "stopVpn") stopped++
        }
    }

    @Test
    fun screenLockIsPostedAndTheStopAlarmSetAndCancelled() {
        val events = LockEvents()
        EventBus.getDefault().register(events)
        // AppInit registered the screen receiver at start-up.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        ShadowLooper.idleMainLooper()
        // Screen off then on yields locked true and then false, in that order.
        assertEquals(listOf(true, false), events.locked)

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        StopAccReceiver.schedule(2.hours)
        val alarm = alarms.peekNextScheduledAlarm()!!
        // Robolectric's clock does not move on its own, so the trigger is exactly now plus
        // 7,200,000 ms.
        assertEquals(SystemClock.elapsedRealtime() + 2.hours.inWholeMilliseconds, alarm.triggerAtMs)
        StopAccReceiver.cancel()
        assertNull(alarms.peekNextScheduledAlarm())

        // An empty intent is enough: onReceive posts one stop event.
        StopAccReceiver().onReceive(app, Intent())
        assertEquals(1, events.stopped)
    }
}
