package com.melmeto.acc.common.utils.util.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.melmeto.acc.common.utils.util.NZLog
import privacy.AppContext

/** Starts the activity; a failed start is logged, not thrown. */
fun Context.launchActivity(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: Exception) {
        NZLog.ex("launchActivity", e)
    }
}

fun Fragment.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(requireContext(), id)

val ViewGroup.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)

/** Strings of the app's resources, for code that holds no context. */
object ResourceUtil {
    fun getString(@StringRes id: Int): String = AppContext.instance.getString(id)
}

object SystemBarUtils {

    /** Dark status-bar icons on a light bar, or light icons when [light] is false. */
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
    }

    fun setLightNavigationBar(activity: Activity, light: Boolean) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightNavigationBars = light
    }
}
