package com.melmeto.acc.app

/** The app as the tests run it: the server stand-in is up before App starts making requests. */
class TestApp : App() {
    override fun onCreate() {
        AppLauncher.server
        super.onCreate()
    }
}
