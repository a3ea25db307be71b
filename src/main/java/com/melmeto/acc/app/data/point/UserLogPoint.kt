package com.melmeto.acc.app.data.point

/** A line of the user's log: what kind of line it is and its text. */
data class UserLogPoint(val type: String, val content: String) {

    companion object {
        fun log(message: String) = UserLogPoint("log", message)

        fun crash(point: MyCrashPoint) = UserLogPoint("crash", "${point.threadName}: ${point.message}")
    }
}
