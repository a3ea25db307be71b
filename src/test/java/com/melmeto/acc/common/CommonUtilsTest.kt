/*
 * Checks helpers of the common layer against Robolectric's shadows: ROM naming from system
 * properties and brand, log output switches, device ids gated on privacy consent, network type
 * naming and the connected-network flow. It also covers package lookups and intent launching, file
 * size formatting and parsing, file creation and deletion, URL encoding, JSON conversion and
 * toasts. Each test first sets up the shadow state the helper reads, such as properties,
 * permissions, networks or installed packages, and then calls the helper. Several helpers are
 * objects that keep state between tests, so the tests reset it themselves, as with
 * DeviceUtils.imei, NZLog.outputLog and the network callback registration.
 */
package com.melmeto.acc.common

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import org.robolectric.RuntimeEnvironment
import app.net.AppLogger
import com.melmeto.acc.common.utils.util.AppUtils
import com.melmeto.acc.common.utils.util.DeviceUtils
import com.melmeto.acc.common.utils.util.FileUtils
import com.melmeto.acc.common.utils.util.JsonUtils
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.NetUtils
import com.melmeto.acc.common.utils.util.ToastUtils
import com.melmeto.acc.common.utils.util.rom.RomUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.shadows.ShadowToast
import privacy.PrivacyConsent
import java.io.File

/** ROM detection, logging, device/network helpers, app/file/JSON helpers and toasts. */
@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {

    /**
     * A fresh folder for each test, removed afterwards, for the file helpers.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun romIsNamedFromPropertiesAndBrand() {
        // With no ROM properties set, Robolectric's default device is named Google.
        assertEquals("Google", RomUtils.getRomInfo().name)
        assertTrue(RomUtils.isScreenReceiverSupported())

        // The MIUI version property alone switches the name to MIUI, and its value is appended in
        // the display name.
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V14")
        assertEquals("MIUI", RomUtils.getRomInfo().name)
        assertEquals("MIUI V14", RomUtils.romType().displayName())

        ShadowBuild.setBrand("samsung")
        // The MIUI property is still set, yet brand samsung gives Samsung, so here the brand
        // outweighs that property.
        assertEquals("Samsung", RomUtils.getRomInfo().name)

        ShadowBuild.setBrand("HUAWEI")
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_12.0")
        assertEquals("Emui", RomUtils.getRomInfo().name)
        // The EMUI case turns off screen receiver support, which the default device had.
        assertFalse(RomUtils.isScreenReceiverSupported())
    }

    @Test
    fun loggersWriteToLogcatWhileOn() {
        ShadowLog.clear()
        NZLog.d("CommonTest", "hello")
        // With outputLog off the second NZLog line is dropped; the flag is set back so later
        // logging still writes.
        NZLog.outputLog = false
        NZLog.d("CommonTest", "hidden")
        NZLog.outputLog = true
        // After init with false as the second argument the info line is missing; after init with
        // true the error line is written.
        AppLogger.init(app, false, false)
        AppLogger.info("CommonTest", "off")
        AppLogger.init(app, true, false)
        AppLogger.error("CommonTest", "on")
        assertEquals(listOf("hello", "on"), ShadowLog.getLogsForTag("CommonTest").map { it.msg })
    }

    @Test
    fun deviceIdsOnlyAfterConsent() {
        // The id, the permission and the IMEI are all set before consent changes, so only the
        // consent flag differs between the two halves.
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // DeviceUtils keeps the TelephonyManager of the app that first reached it.
        val telephony = DeviceUtils::class.java.getDeclaredField("telephonyManager")
            .apply { isAccessible = true }.get(DeviceUtils) as TelephonyManager
        // The IMEI goes onto the cached manager's shadow, and the cached imei is cleared so that
        // it is read again.
        shadowOf(telephony).setImei("861234567890123")
        DeviceUtils.imei = null

        PrivacyConsent.setAgreed(false)
        // Without consent, each id getter gives nothing back: null, or an empty string for oaid.
        assertNull(DeviceUtils.systemAndroidId)
        assertEquals("", DeviceUtils.oaid)
        assertNull(DeviceUtils.getImei2())

        PrivacyConsent.setAgreed(true)
        // After consent, the same getters return the values set above.
        assertEquals("android-id-1", DeviceUtils.systemAndroidId)
        assertEquals("861234567890123", DeviceUtils.getImei2())
    }

    @Test
    fun networkTypesAndTheirFlow() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val shadowCm = shadowOf(cm)
        // NetUtils registers its dispatcher once per process; each test has a new manager.
        if (NetUtils.networkCallback !in shadowCm.networkCallbacks) {
            cm.registerNetworkCallback(NetworkRequest.Builder().build(), NetUtils.networkCallback)
        }
        // Starts from no networks, so only the two added below exist.
        shadowCm.clearAllNetworks()
        val wifi = ShadowNetwork.newInstance(1)
        val mobile = ShadowNetwork.newInstance(2)
        val wifiInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        val mobileInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED)
        shadowCm.addNetwork(wifi, wifiInfo)
        shadowCm.addNetwork(mobile, mobileInfo)
        shadowCm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifiInfo)
        shadowCm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobileInfo)
        // Only the mobile network gets capabilities, with the cellular transport, which marks it
        // for findPreferredMobileNetwork.
        shadowCm.setNetworkCapabilities(mobile, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        })
        assertEquals("WIFI", NetUtils.networkType(wifi))
        // TYPE_MOBILE with NETWORK_TYPE_LTE is named 4G.
        assertEquals("4G", NetUtils.networkType(mobile))
        assertEquals(mobile, NetUtils.findPreferredMobileNetwork())

        val seen = mutableListOf<Int>()
        runBlocking {
            // Unconfined starts the collector at once on this thread, so the flow's current list
            // is recorded before the removal below.
            val job = launch(Dispatchers.Unconfined) { NetUtils.connectedNetworkInfoFlow.collect { seen.add(it.size) } }
            shadowCm.removeNetwork(mobile)
            shadowCm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.DISCONNECTED))
            // onLost is delivered by hand to a copy of the registered callbacks, NetUtils'
            // dispatcher among them.
            shadowCm.networkCallbacks.toList().forEach { it.onLost(mobile) }
            job.cancel()
        }
        // Two connected networks at first, then one after the mobile network is lost.
        assertEquals(listOf(2, 1), seen)
    }

    @Test
    fun appHelpersFindPackagesAndStartIntents() {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = "com.example.game"
            versionName = "2.1"
            versionCode = 21
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.game" }
            providers = arrayOf(ProviderInfo().apply {
                name = "androidx.core.content.FileProvider"
                authority = "com.example.game.fileprovider"
                packageName = "com.example.game"
            })
        })
        assertTrue(AppUtils.isInstalled("com.example.game"))
        assertFalse(AppUtils.isInstalled("com.example.absent"))
        assertEquals("2.1", AppUtils.getVersionName("com.example.game"))
        assertEquals(21, AppUtils.getVersionCode("com.example.game"))
        // The authority comes from the installed package's FileProvider entry.
        assertEquals("com.example.game.fileprovider", AppUtils.getFileProviderAuthority("com.example.game"))

        // openUrl returns true once the view intent starts; starting from the application context
        // needs FLAG_ACTIVITY_NEW_TASK, which is checked below.
        assertTrue(AppUtils.openUrl(app, "https://example.com/a"))
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.com/a", view.dataString)
        assertTrue(view.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        assertTrue(AppUtils.joinQqGroup(app, "abc"))
        // Only the encoded end of the data is checked: %26k%3D is &k= followed by the key.
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.endsWith("%26k%3Dabc"))

        // From here Robolectric refuses activities no installed app resolves, and both helpers
        // report this by returning false.
        shadowOf(app).checkActivities(true)
        assertFalse(AppUtils.openUrl(app, "https://example.com/b"))
        assertFalse(AppUtils.joinQqGroup(app, "abc"))
        // Idling the main looper lets a posted toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The latest toast is the not-installed message from the failed joinQqGroup.
        assertEquals(app.getString(com.melmeto.acc.app.R.string.qq_not_install_or_wrong_version), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fileAndJsonHelpers() {
        // 1536 is 1.5 × 1024, so sizes step by 1024; 512 stays in bytes.
        assertEquals("1.5 KB", FileUtils.formatFileSize(1536))
        assertEquals("512 B", FileUtils.formatFileSize(512))
        assertEquals(1536, FileUtils.parseSizeToBytes("1.5K"))
        assertEquals(3 * 1024 * 1024, FileUtils.parseSizeToBytes("3.0MB"))
        // Text that cannot be parsed gives -1.
        assertEquals(-1, FileUtils.parseSizeToBytes("many"))

        // Neither a nor b exists yet, so createFile must make both parent directories.
        val dir = File(tmp.root, "a")
        val file = File(dir, "b/c.txt")
        assertTrue(FileUtils.createFile(file))
        assertTrue(file.isFile)
        // deleteRecursively removes the whole tree, dir included.
        assertTrue(FileUtils.deleteRecursively(dir))
        assertFalse(dir.exists())

        // Only the space is encoded; the scheme, port, slashes and query separators stay as they
        // are.
        assertEquals("http://h:8080/a%20b/c.png?x=1&y=2", NetUtils.encodeUrl("http://h:8080/a b/c.png?x=1&y=2"))

        // Nested JSON arrays and objects become Lists and Maps, and the number stays an Int.
        val map = JsonUtils.toMap(JSONObject("{\"a\":[1,{\"b\":\"c\"}]}"))
        assertEquals(mapOf("a" to listOf(1, mapOf("b" to "c"))), map)
        assertEquals("c", JsonUtils.toJsonObject(mapOf("b" to "c")).getString("b"))
    }

    @Test
    fun toastsShowOnTheMainThread() {
        // show is called from the test thread; the toast is only there after the main looper
        // idles.
        ToastUtils.show("加速已开始")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("加速已开始", ShadowToast.getTextOfLatestToast())
    }
}
