package com.melmeto.acc.api.network

import java.util.concurrent.CopyOnWriteArrayList

/** Tells the app about an expired login; called from the HTTP client's threads. */
object NetworkEvents {

    interface LogoutListener {
        fun onLogout()
    }

    private val listeners = CopyOnWriteArrayList<LogoutListener>()

    fun addLogoutListener(listener: LogoutListener) {
        listeners.add(listener)
    }

    fun onLoginExpired() {
        listeners.forEach { it.onLogout() }
    }
}
