package status

import androidx.lifecycle.Lifecycle
import com.melmeto.acc.common.utils.util.ActivityTracker

/** Whether the app shows a screen now: [FOREGROUND] while one of its activities is started, else [BACKGROUND]. */
object AppStatus {
    const val FOREGROUND = 1
    const val BACKGROUND = 2

    fun current(): Int =
        if (ActivityTracker.getActivitiesInState(Lifecycle.State.STARTED).any { it.get() != null }) FOREGROUND else BACKGROUND
}
