package com.melmeto.acc.app

import com.liulishuo.okdownload.OkDownload
import org.robolectric.shadows.ShadowLooper

/**
 * The app as the tests run it: the server stand-in is up before App starts making requests, and
 * what a process keeps for its whole life is reset, since every test starts the app again in one
 * JVM: okdownload's singleton (AppInit sets it once) and the uncaught-exception handler (AppInit
 * chains to the one before it; with none it would end the JVM). AppInit's start-up, posted to the
 * main thread, has run by the time a test begins.
 */
class TestApp : App() {
    override fun onCreate() {
        AppLauncher.server
        OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        Thread.setDefaultUncaughtExceptionHandler { _, error -> error.printStackTrace() }
        super.onCreate()
        ShadowLooper.idleMainLooper()
    }
}
