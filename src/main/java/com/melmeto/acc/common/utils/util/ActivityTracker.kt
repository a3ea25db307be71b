/*
 * Tracks each activity's lifecycle state through the application's lifecycle callbacks, once
 * register has been called, so other code can find, for example, the resumed activities. Pause and
 * stop step the state back to STARTED and CREATED, and destroy removes the entry.
 */
package com.melmeto.acc.common.utils.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** Keeps the lifecycle state of every live activity of the app; registered by the App. */
object ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Weak keys let an activity be collected even without onActivityDestroyed. Both readers and
     * writers are synchronized because WeakHashMap is not thread-safe.
     */
    private val states = WeakHashMap<Activity, Lifecycle.State>()

    fun register(application: Application) = application.registerActivityLifecycleCallbacks(this)

    /** The activities whose state is [state] or later. */
    @Synchronized
    fun getActivitiesInState(state: Lifecycle.State): List<WeakReference<Activity>> =
        states.filter { it.value.isAtLeast(state) }.map { WeakReference(it.key) }

    @Synchronized
    private fun set(activity: Activity, state: Lifecycle.State?) {
        if (state == null) states.remove(activity) else states[activity] = state
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = set(activity, Lifecycle.State.CREATED)
    override fun onActivityStarted(activity: Activity) = set(activity, Lifecycle.State.STARTED)
    override fun onActivityResumed(activity: Activity) = set(activity, Lifecycle.State.RESUMED)
    override fun onActivityPaused(activity: Activity) = set(activity, Lifecycle.State.STARTED)
    override fun onActivityStopped(activity: Activity) = set(activity, Lifecycle.State.CREATED)
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) = set(activity, null)
}
