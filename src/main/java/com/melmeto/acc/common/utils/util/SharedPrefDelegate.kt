/*
 * Backs a delegated property with one preferences key. Reads check that the key is present, then
 * pick the typed getter from type. Writes pick the editor call from the runtime class of the
 * value, then commit with apply.
 */
package com.melmeto.acc.common.utils.util

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * A property kept in [prefs] under [key]: reads give [default] while the key is absent, writing
 * null removes the key. [type] names how the value is stored.
 */
class SharedPrefDelegate<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val default: T,
    private val type: KClass<T & Any>,
) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Presence is checked first, so an absent key returns default, which may be null, rather
        // than the getters' 0, false or null.
        if (!prefs.contains(key)) return default
        return when (type) {
            String::class -> prefs.getString(key, null)
            Int::class -> prefs.getInt(key, 0)
            Long::class -> prefs.getLong(key, 0L)
            Boolean::class -> prefs.getBoolean(key, false)
            Float::class -> prefs.getFloat(key, 0f)
            else -> throw IllegalArgumentException("unsupported type $type")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs.edit()
        when (value) {
            // Removing the key makes the next read return default again.
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("unsupported type $type")
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // following read already sees the new value.
        editor.apply()
    }
}
