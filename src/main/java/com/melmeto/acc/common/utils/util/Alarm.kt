package com.melmeto.acc.common.utils.util

/** An item [AlarmTask] watches: the time left on it. */
interface Alarm {
    val remainingMs: Long
}
