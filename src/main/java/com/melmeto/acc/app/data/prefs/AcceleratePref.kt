package com.melmeto.acc.app.data.prefs

import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.common.utils.util.PrefsFactory
import com.melmeto.acc.common.utils.util.SharedPrefDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** Acceleration settings: the chosen mode and whether the suggestion dialog is still shown. */
object AcceleratePref {
    private val prefs = PrefsFactory.create("accelerate_prefs")

    private var modeName: String by SharedPrefDelegate(prefs, "accelerate_mode", AccelerateMode.Normal.name, String::class)
    private var showSuggestPref: Boolean by SharedPrefDelegate(prefs, "show_suggest", true, Boolean::class)

    private val modeState = MutableStateFlow(
        AccelerateMode.entries.firstOrNull { it.name == modeName } ?: AccelerateMode.Normal
    )

    /** The chosen mode (Normal until one is chosen); each change reaches [modeFlow]. */
    var accelerateMode: AccelerateMode
        get() = modeState.value
        set(value) {
            modeName = value.name
            modeState.value = value
        }

    fun accelerateMode(): AccelerateMode = accelerateMode

    fun getAccelerateOption(): AccelerateMode = accelerateMode

    fun mode(): AccelerateMode = accelerateMode

    fun modeFlow(): Flow<AccelerateMode> = modeState

    fun accelerateFlow(): Flow<AccelerateMode> = modeState

    /** Whether the "occupied" suggestion dialog is shown; its "don't show again" box clears it. */
    val isOccupiedHintEnabled: Boolean get() = showSuggestPref

    fun setShowSuggest(value: Boolean) {
        showSuggestPref = value
    }
}
