/*
 * Keeps preferences in an EncryptedSharedPreferences file made from the given name and master key,
 * and forwards each SharedPreferences member to it unchanged, so callers use it like ordinary
 * preferences while stored keys and values are encrypted.
 */
package com.melmeto.acc.common.utils.util

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import privacy.AppContext

/**
 * 基于JetPack Security-Crypto实现的SP加密存储工具类
 */
class EncryptedPrefs(private val name: String, masterKey: MasterKey) : SharedPreferences, PreferenceStore {
    /**
     * Built in the constructor, so a keystore or file error thrown by create surfaces from the
     * constructor; AES256_SIV is deterministic, which is what lets contains and the getters find
     * an entry by its plain key name.
     */
    private val prefs = EncryptedSharedPreferences.create(
        AppContext.instance,
        name,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    override fun getName(): String {
        return name
    }

    override fun contains(s: String): Boolean {
        return prefs.contains(s)
    }

    /**
     * Writes go through the encrypted store's editor, so values are encrypted when applied or
     * committed.
     */
    override fun edit(): SharedPreferences.Editor {
        return prefs.edit()
    }

    override fun getAll(): MutableMap<String, *> {
        return prefs.all
    }

    override fun getBoolean(s: String, b: Boolean): Boolean {
        return prefs.getBoolean(s, b)
    }

    override fun getFloat(s: String, v: Float): Float {
        return prefs.getFloat(s, v)
    }

    override fun getInt(s: String, i: Int): Int {
        return prefs.getInt(s, i)
    }

    override fun getLong(s: String, l: Long): Long {
        return prefs.getLong(s, l)
    }

    override fun getString(s: String, s1: String?): String? {
        return prefs.getString(s, s1)
    }

    override fun getStringSet(s: String, set: MutableSet<String>?): MutableSet<String>? {
        return prefs.getStringSet(s, set)
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
