/*
 * Reads device identifiers (OAID, IMEI, device id, Android ID) only once privacy consent is given.
 * It keeps them in delegated properties over one preferences store, so a stored non-blank value is
 * returned without asking the system again. The oaid getter returns the stored value and, while it
 * is blank, starts a request whose callback writes savedOaid. getDeviceId2 and getImei2 call
 * cacheDeviceIds first, which fills in whichever identifiers are still blank.
 */
package com.melmeto.acc.common.utils.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import privacy.AppContext
import privacy.PrivacyConsent
import landevio.OaidHelper
import java.util.concurrent.locks.ReentrantReadWriteLock

object DeviceUtils {

    private val lock = ReentrantReadWriteLock()
    /**
     * Given to each delegate below with its own key, so the four identifiers share this one store.
     */
    private val prefs: SharedPreferences = PrefsFactory.create("device_util")
    private val telephonyManager = AppContext.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    private fun onOaidResult(oaid: String?) {
        // Stores whatever the callback delivers, null included, replacing any earlier value.
        savedOaid = oaid
    }

    val sdkInt: Int
        get() = Build.VERSION.SDK_INT
    val systemVersion: String
        get() = Build.VERSION.RELEASE

    private val deviceIdPref = SharedPrefDelegate(prefs, "deviceId", null, String::class)
    var deviceId: String? by deviceIdPref

    private val imeiPref = SharedPrefDelegate(prefs, "imei", null, String::class)
    var imei: String? by imeiPref

    private val androidIdPref = SharedPrefDelegate(prefs, "androidId", null, String::class)
    var androidId: String? by androidIdPref

    private val oaidPref = SharedPrefDelegate(prefs, "saved_oaid", null, String::class)
    var savedOaid: String? by oaidPref

    val oaid: String
        get() {
            if (!PrivacyConsent.instance.requireAgreed()) {
                return ""
            }

            if (savedOaid.isNullOrBlank()) {
                // 获取失败时，再获取
                NZLog.d("OAID", "getOaidFromSdk")
                // The result comes back through the callback, so this read still returns the
                // current blank value as an empty string; only a later read sees the fetched one.
                requestOaid()
            } else {
                NZLog.d("OAID", "getOaidFromSp. oaid: [$savedOaid]")
            }

            return savedOaid.orEmpty()
        }


    @Synchronized
    fun requestOaid() {
        if (!PrivacyConsent.instance.requireAgreed()) {
            return
        }

        OaidHelper.requestOaid(AppContext.instance) { oaid ->
            onOaidResult(oaid)
        }
    }

    val systemAndroidId: String?
        @SuppressLint("HardwareIds")
        get() {
            return if (PrivacyConsent.instance.requireAgreed()) {
                Settings.System.getString(AppContext.instance.contentResolver, Settings.Secure.ANDROID_ID)
            } else {
                null
            }
        }

    /** The device id, read (with consent) and cached on first use. */
    fun getDeviceId2(): String? {
        cacheDeviceIds()
        return deviceId
    }

    /** The IMEI, read (with consent) and cached on first use. */
    fun getImei2(): String? {
        cacheDeviceIds()
        return imei
    }

    /**
     * Each identifier is read from the system only while its stored value is null or blank;
     * runCatching drops any failure, such as a SecurityException when the permission is missing,
     * and leaves that value as it was.
     */
    fun cacheDeviceIds() {
        if (!PrivacyConsent.instance.agreed) {
            return
        }

        if (imei.isNullOrBlank()) {
            runCatching {
                imei = telephonyManager.imei
            }
        }

        if (deviceId.isNullOrBlank()) {
            runCatching {
                deviceId = telephonyManager.deviceId
            }
        }

        if (androidId.isNullOrBlank()) {
            runCatching {
                androidId = systemAndroidId
            }
        }
    }
}
