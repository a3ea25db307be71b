/*
 * Reports the device's connectivity and names the connected networks, using ConnectivityManager
 * and TelephonyManager through the app context. One system network callback is registered when the
 * object is first used. NetworkCallbackDispatcher passes that callback's events, on the main
 * thread, to its registered listeners. connectedNetworkInfoFlow adds one such listener for each
 * collector and emits the connected non-VPN NetworkInfo list. Lookups from NetworkInfo back to
 * Network match on the (type, subtype) pair, and the WebView user agent is cached in shared
 * preferences.
 */
package com.melmeto.acc.common.utils.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.telephony.TelephonyManager
import android.webkit.WebView
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import privacy.AppContext
import threading.MainThreadRunner

object NetUtils {
    
    private val prefs: SharedPreferences = PrefsFactory.create("network_sp")
    /**
     * Stored under key "userAgent" in the "network_sp" preferences. It stays null until
     * loadUserAgent succeeds once.
     */
    var userAgent: String? by SharedPrefDelegate(prefs, "userAgent", null, String::class)

    @SuppressLint("MissingPermission", "NewApi")
    fun getNetworkTypeName(info: NetworkInfo): String? {
        try {
            // A null extraInfo becomes the empty string. That never contains "ims", so such a
            // connected mobile network still gets a name.
            val apnType = info.extraInfo?.lowercase(Locale.getDefault()) ?: ""
            // Only a connected mobile network whose APN is not IMS gets a generation name. Every
            // other case falls through to return null.
            if (info.type == ConnectivityManager.TYPE_MOBILE && info.isConnected && apnType.contains("ims").not()) {
                // Subtype 20 maps to "5G" and LTE to "4G". Every other subtype, 2G ones included,
                // is reported as "3G".
                return when (info.subtype) {
                    NetUtils.nrNetworkType -> "5G"
                    TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                    else -> "3G"
                }
            } else {
                NZLog.d("NetUtilsTest", "11111")
            }
        } catch (ex: Throwable) {
            NZLog.d("NetUtilsTest", "22222 " + ex::class.java + ":" + ex.message)
        }
        return null
    }

    val networkCallback = NetworkCallbackDispatcher()
    /**
     * networkCallback must be declared above this block, because property initialisers and init
     * blocks run in source order. A SecurityException is swallowed, and the dispatcher then gets
     * no system events, so collectors see only their first list.
     */
    init { try { connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback) } catch (ex: SecurityException) { } }


    @Suppress("SpellCheckingInspection")
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getNetworkOperatorCode() : String {
        var operator = ""
        try {
            val tm = AppContext.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val no = tm.networkOperator
            // The elvis binds before >=, so a null operator counts as length 0. The two substrings
            // rejoin to the whole value: "12345" stays "12345". Shorter values leave "".
            if (no?.length ?: 0 >= 5) {
                operator = no.substring(0, 3) + no.substring(3)
            }
        } catch (e: Throwable) {
            NZLog.ex(e)
        }
        return operator
    }

    val nrNetworkType : Int get() = 20 // TelephonyManager.NETWORK_TYPE_NR

    val connectivityManager : ConnectivityManager
        get() = AppContext.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Each collector registers its own listener and first gets the current list. trySend does not
     * suspend, so a list the channel cannot take is dropped.
     */
    val connectedNetworkInfoFlow: Flow<List<NetworkInfo>> = callbackFlow {
        val id = networkCallback.registerCallback(object : NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                trySend(getConnectedNetworkInfos())
            }

            override fun onLost(network: Network) {
                trySend(getConnectedNetworkInfos())
            }
        })

        send(getConnectedNetworkInfos())

        // Keeps the flow open until the collector cancels, then removes this collector's listener
        // by its id.
        awaitClose {
            networkCallback.unregisterCallback(id)
        }
    }


    /**
     * Infos with no current Network of the same type and subtype are dropped.
     */
    fun getConnectedNetworks() = getConnectedNetworkInfos().mapNotNull { findNetwork(it) }

    // connected networks, excluding VPN
    fun getConnectedNetworkInfos() : List<NetworkInfo> {
        return try {
            // Any failure yields an empty list, which hasConnectedNetwork reads as offline.
            connectivityManager.allNetworkInfo.filter { it.isConnected }.filter { it.type != ConnectivityManager.TYPE_VPN }
        } catch (t: Throwable) {
            emptyList()
        }
    }

    // if nothing is cached yet, blocks until the WebView user agent has been loaded
    fun getUserAgent2(): String {
        // If nothing is cached, loadUserAgent runs on the main thread, where the WebView is
        // created. A null result fails the !!, and that is caught and returned as "".
        return try {
            (userAgent ?: MainThreadRunner.blockOnUiThread { loadUserAgent() })!!
        } catch (e: Throwable) {
            NZLog.ex(e)
            ""
        }
    }

    private fun loadUserAgent(): String? {
        var ua: String?
        try {
            ua = WebView(AppContext.instance).settings.userAgentString
            // The value is cached only on success. A failure returns "" uncached, so the next call
            // tries again.
            userAgent = ua
        } catch (t: Throwable) {
            NZLog.ex(t)
            ua = ""
        }
        return ua
    }

    /**
     * 规范化url(处理url中的特殊字符)
     * @param url 原url
     * @return 转换后的url
     */
    fun encodeUrl(url: String): String {
        var protocol: String? = null
        val index: Int = url.indexOf("://")
        if (index != -1) {
            protocol = url.substring(0, index)
        }
        // With no "://", x is -3, so x + 3 is 0 and the whole url is treated as the rest. For
        // example, "a/b c" becomes "://a/b%20c".
        val x = if(index != -1) index else -3 // '://' length
        val host = if (x + 3 <= url.length) url.substring(x + 3) else null // '://' length
        var joined: String? = null
        // The authority (host and port) and the query stay as they are. Each path segment is
        // encoded on its own so the '/' separators survive. URLEncoder writes a space as '+', and
        // a literal '+' has already become %2B, so swapping '+' for %20 only touches spaces.
        host?.let { rest ->
            val pathEnd = rest.indexOfAny(charArrayOf('?', '#')).takeIf { it != -1 } ?: rest.length
            val segments = rest.substring(0, pathEnd).split('/')
            joined = (listOf(segments.first()) + segments.drop(1).map { URLEncoder.encode(it, "utf-8").replace("+", "%20") })
                .joinToString("/") + rest.substring(pathEnd)
        }

        return "${protocol ?: ""}://${joined ?: ""}"
    }
    /**
     * Infos with null or empty extraInfo are skipped. getNetworkTypeName gives null for non-mobile
     * ones, so only mobile generations remain.
     */
    fun getConnectedNetworkNames() = getConnectedNetworkInfos().filter { it.extraInfo?.isEmpty() == false }.map { getNetworkTypeName(it) }.filterNotNull()

    /**
     * Wi-Fi plus a named LTE network gives "Wifi 4G". Wi-Fi alone gives "Wifi " with a trailing
     * space, and any failure gives "".
     */
    val networkDescription : String get() = try {
        val infos = getConnectedNetworkInfos()
        val hasWifi = infos.any { it.type == ConnectivityManager.TYPE_WIFI }
        val names =  getConnectedNetworkNames()
        var text = if (hasWifi) "Wifi " else ""
        text += names.firstOrNull() ?: ""
        text
    } catch (t: Exception) {
        NZLog.ex(t)
        ""
    }


    /**
     * These use the per-type lookup. A null info counts as not connected.
     */
    val isMobileConnected : Boolean get() = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.isConnected == true
    val isWifiConnected : Boolean get() = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnected == true
    val hasConnectedNetwork get() = getConnectedNetworkInfos().isNotEmpty()
    fun findNetwork(info: NetworkInfo): Network? {
        // If two networks share a (type, subtype) pair, the later one in allNetworks wins. Without
        // a match the result is null.
        val networks = hashMapOf<Pair<Int, Int>, Network>()
        connectivityManager.allNetworks.forEach { network ->
            findNetworkInfo(network)?.let { networks[Pair(it.type, it.subtype)] = network }
        }
        return networks[Pair(info.type, info.subtype)]
    }
    fun findNetworkInfo(network: Network) = connectivityManager.getNetworkInfo(network)

    // Find 'preferred' mobile network(5/4/3...)
    fun findPreferredMobileNetwork(): Network? = arrayOf(nrNetworkType, TelephonyManager.NETWORK_TYPE_LTE).let { preferredNetworkSubtypes ->
        getConnectedNetworks().map {
            // This return leaves findPreferredMobileNetwork itself, so one network whose info has
            // vanished makes the whole result null.
            Pair(it, findNetworkInfo(it) ?: return null)
        }.filter {
            // Keeps connected cellular networks. The ranking then puts NR first (index 0) and LTE
            // second (index 1), and others get MAX_VALUE. With only 3G, the first such network
            // wins, because minByOrNull keeps the first of equal ranks.
            it.let { it.second.isConnected && connectivityManager.getNetworkCapabilities(it.first)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true }
        }.minByOrNull { it ->
            preferredNetworkSubtypes.indexOf(it.second.subtype).takeIf { it in 0..1 /* only 5/4 */ } ?: Integer.MAX_VALUE
        }?.first
    }

    fun findWifiNetwork(): Network? = getConnectedNetworks().map {
        // Here too, a missing info returns null from findWifiNetwork. Otherwise the first
        // connected Wi-Fi transport network is returned.
        Pair(it, findNetworkInfo(it) ?: return null)
    }.firstNotNullOfOrNull { it.let { Pair(it.first, it.second.isConnected && connectivityManager.getNetworkCapabilities(it.first)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) }.takeIf { it.second }?.first }

    /**
     * Only onCapabilitiesChanged and onLost are relayed. Every shown access to callbacks goes
     * through the main thread, so the map is not touched from binder threads.
     */
    class NetworkCallbackDispatcher : NetworkCallback() {
        private var nextId = 0
        private val callbacks = hashMapOf<Int, NetworkCallback>()

        // returns the id to pass to unregisterCallback
        fun registerCallback(callback: NetworkCallback): Int = MainThreadRunner.blockOnUiThread {
            // Post-increment hands out 0 first, then 1, 2 and so on. blockOnUiThread makes the id
            // available to the caller.
            nextId++.also {
                callbacks[it] = callback
            }
        }

        fun unregisterCallback(id: Int) {
            // Removal is queued for the main thread, not awaited. An unknown id removes nothing.
            MainThreadRunner.runOnUiThread { callbacks.remove(id) }
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            MainThreadRunner.runOnUiThread { callbacks.values.forEach { it.onCapabilitiesChanged(network, capabilities) } }
        }

        override fun onLost(network: Network) {
            MainThreadRunner.runOnUiThread { callbacks.values.forEach { it.onLost(network) } }
        }
    }

    /** "WIFI" for Wi-Fi, the generation ("5G", "4G", "3G") for mobile data, else "UNKNOWN". */
    fun networkType(network: Network): String {
        // Wi-Fi is checked first because getNetworkTypeName returns null for every non-mobile
        // network.
        val info = findNetworkInfo(network) ?: return "UNKNOWN"
        if (info.type == ConnectivityManager.TYPE_WIFI) return "WIFI"
        return getNetworkTypeName(info) ?: "UNKNOWN"
    }

    /** [networkType] of the network the system uses by default. */
    fun defaultNetworkType(): String = connectivityManager.activeNetwork?.let { networkType(it) } ?: "UNKNOWN"

    fun getNetworkInfoByType(type: Int): NetworkInfo? {
        return connectivityManager.getNetworkInfo(type)
    }
}
