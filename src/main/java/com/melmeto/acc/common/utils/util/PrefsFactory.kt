/*
 * Each entry point, getPrefs and the top-level sharedPreferences too, ends in create, so one name
 * always opens the same file of the application context.
 */
package com.melmeto.acc.common.utils.util

import android.content.Context
import android.content.SharedPreferences
import privacy.AppContext

/** Opens the app's named preference files (private mode). */
object PrefsFactory {

    fun create(name: String): SharedPreferences =
        AppContext.instance.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getPrefs(name: String): SharedPreferences = create(name)
}

fun sharedPreferences(name: String): SharedPreferences = PrefsFactory.create(name)
