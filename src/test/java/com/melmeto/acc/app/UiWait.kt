package com.melmeto.acc.app

import android.content.Intent
import android.os.Looper
import android.view.View
import com.melmeto.acc.app.ui.main.MainActivity
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper, a frame at a time, until [condition] holds: the app's requests are
 * answered on other threads and resumed on the main one.
 */
fun waitFor(what: String, condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/** The next screen the app starts, once it has started one. */
fun nextStarted(): Intent {
    lateinit var next: Intent
    waitFor("the next screen") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
    return next
}

/** Opens the main screen's tab [tab] (0 home, 1 accelerate, 2 mine) and returns its view once shown. */
fun MainActivity.show(tab: Int): View {
    findViewById<View>(intArrayOf(R.id.rb_home, R.id.rb_accelerate, R.id.rb_mine)[tab]).performClick()
    waitFor("tab $tab") { supportFragmentManager.findFragmentByTag("f$tab")?.view != null }
    return supportFragmentManager.findFragmentByTag("f$tab")!!.requireView()
}
