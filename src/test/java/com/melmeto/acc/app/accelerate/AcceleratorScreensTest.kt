/*
 * Drives the accelerator screen under Robolectric from launch through its starting, failing and
 * running fragments, with a NodeServer on a local port taking the node role and the VPN service
 * built by hand from the intent the app sends. setUp signs in, records a real name and stores game
 * 101 with regions 1 and 2, so each test starts from the same account and catalogue. tearDown
 * releases the screen, service and node that a test created. Small helpers find the current
 * fragment, read its text views and pick rows in its list dialogs. Each step waits through waitFor
 * on a named condition before going on, and nextStarted shows where a click leads.
 */
package com.melmeto.acc.app.accelerate

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.vpn.VpnController
import com.github.mikephil.charting.charts.LineChart
import com.melmeto.acc.api.UserService
import com.melmeto.acc.api.data.response.GameInfo
import com.melmeto.acc.api.signIn
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.db.RegionEntity
import com.melmeto.acc.app.data.prefs.AcceleratePref
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.net.vpn.VpnManager2
import com.melmeto.acc.app.ui.accelerator.AcceleratorActivity2
import com.melmeto.acc.app.ui.accelerator.check.CheckAcceleratorActivity
import com.melmeto.acc.app.ui.main.MainActivity
import com.melmeto.acc.app.data.repositories.GameRepository
import com.melmeto.acc.app.show
import com.melmeto.acc.app.ui.accelerate.AccelerateFragment
import kotlin.concurrent.thread
import com.melmeto.acc.app.ui.accelerator.fragment.AcceleratingFragment
import com.melmeto.acc.app.ui.accelerator.fragment.StartingAccelerationFragment
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import com.melmeto.acc.app.utils.WxLoginUtil
import com.melmeto.acc.app.nextStarted
import com.melmeto.acc.app.waitFor
import com.mineza.data.AccState
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.mineza.vpn.FakeTun
import com.mineza.vpn.ShadowTunBuilder
import com.mineza.vpn.ShadowUdpProtectingVpnService
import com.mineza.vpn.service.WuVpnService
import com.mineza.vpn.setNetworks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import node.NodeServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.util.concurrent.TimeUnit

/** The accelerator screen against the server and node stand-ins: starting, failing, running. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTunBuilder::class, ShadowUdpProtectingVpnService::class])
class AcceleratorScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Its port is handed to AppLauncher.server.nodePort in setUp, so the app's node queries reach
     * this server; tearDown closes it.
     */
    private val node = NodeServer("line-1")
    /**
     * Set by running() and accelerate() so that tearDown can destroy what a test built; it stays
     * null when a test never got that far.
     */
    private var service: ServiceController<WuVpnService>? = null
    private var screen: ActivityController<AcceleratorActivity2>? = null

    @Before
    fun setUp() = runBlocking {
        // Wi-Fi on and mobile off: the running test's expectation of "WIFI" in tv_speed follows
        // from this.
        setNetworks(context, wifi = true, mobile = false)
        AppLauncher.server.nodePort = node.port
        // A new tun for every test, so that no packets or state carry over from an earlier test
        // through ShadowTunBuilder.
        ShadowTunBuilder.tun = FakeTun()
        // With a null prepare result, VpnService.prepare reports that no consent screen is needed,
        // so the app goes straight on to starting the service.
        ShadowVpnService.setPrepareResult(null)
        // Normal mode is what the running test expects tv_mode to show; setShowSuggest(true) makes
        // the suggest_dialog appear on the first run.
        AcceleratePref.accelerateMode = AccelerateMode.Normal
        AcceleratePref.setShowSuggest(true)
        // Signed in, with a real name and cached user info, so the checks before accelerating let
        // the screen through.
        signIn("13900000401")
        UserService.updateRealName("张三", "11010119900307001X")
        AccountPref.setUserInfo(UserService.getUserInfo().data)
        withContext(Dispatchers.IO) {
            val dao = GameDatabase.getInstance().gameDao()
            // Game 101 offers regions 1 and 2 only, so accelerate(3) asks for a region the game
            // lacks and drives the failing path.
            dao.upsertRegions(listOf(RegionEntity(1, "国服"), RegionEntity(2, "亚服")))
            dao.saveAll(listOf(GameInfo(101, "Star Arena", "com.example.stararena", null, "1", listOf(1, 2), listOf(1))))
        }
    }

    @After
    fun tearDown() {
        // Walking pause, stop and destroy in order lets lifecycle observers run; the null-aware
        // chain does nothing when no screen was built.
        screen?.pause()?.stop()?.destroy()
        service?.destroy()
        node.close()
    }

    private fun accelerate(region: Int): ActivityController<AcceleratorActivity2> {
        // Robolectric records the started intent instead of launching it, so the next line builds
        // the activity from exactly the extras that start() puts in.
        AcceleratorActivity2.start(context, 101, region, AccelerateMode.Normal, false)
        return Robolectric.buildActivity(AcceleratorActivity2::class.java, shadowOf(context).nextStartedActivity).setup()
            .also { screen = it }
    }

    /**
     * Whichever of the starting or running fragments is current sits in R.id.fragment_container.
     */
    private fun AcceleratorActivity2.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * The nullable cast gives null, rather than throwing, while no fragment has that tag yet.
     */
    private fun Fragment.dialog(tag: String) = childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun Fragment.pick(tag: String, item: Int) {
        // The list view exists only once the AlertDialog has been created and shown, so this waits
        // for that.
        waitFor("the $tag dialog") { (dialog(tag)?.dialog as AlertDialog?)?.isShowing == true }
        val list = (dialog(tag)!!.dialog as AlertDialog).listView
        // performItemClick with the row's view, position and id fires the list's item listener as
        // a tap would; getChildAt(item) needs the row to be laid out.
        list.performItemClick(list.getChildAt(item), item, list.getItemIdAtPosition(item))
    }

    @Test
    fun startingScreenShowsTheErrorAndRetries() {
        // the game has no region 3 on the server
        val activity = accelerate(3).get()
        // tv_restart becomes visible once the start has failed, so this waits for that state
        // rather than for a fixed time.
        waitFor("the error") { (activity.shown() as? StartingAccelerationFragment)?.view?.findViewById<View>(R.id.tv_restart)?.visibility == View.VISIBLE }
        val starting = activity.shown()!!
        // The progress text still ends in a percent sign after the failure.
        assertTrue(starting.text(R.id.tv_progress).endsWith("%"))
        assertEquals("获取加速节点失败", starting.text(R.id.tv_err_title))
        // The message is passed first as the assertion's message, so a failure prints the actual
        // text.
        assertTrue(starting.text(R.id.tv_err_message), starting.text(R.id.tv_err_message).endsWith("(错误码: 2000)"))

        starting.requireView().findViewById<View>(R.id.tv_restart).performClick()
        // The retry sends a new StartVpn request with the same game 101 and region 3 as the one
        // that failed.
        val retry = nextStarted()
        assertEquals(listOf("StartVpn", 101, 3), listOf(retry.getStringExtra("action"), retry.getIntExtra("gameId", -1), retry.getIntExtra("regionId", -1)))
    }

    /** Past the free acceleration notice, the VPN service started as the system would: the running screen. */
    private fun AcceleratorActivity2.running(): Fragment {
        // The positive button of event_dialog lets the start go on.
        waitFor("the free acceleration notice") { supportFragmentManager.findFragmentByTag("event_dialog")?.view != null }
        supportFragmentManager.findFragmentByTag("event_dialog")!!.requireView().findViewById<View>(R.id.tv_positive_button).performClick()
        val app = shadowOf(this@AcceleratorScreensTest.context)
        // peekNextStartedService leaves the intent queued, so nextStartedService on the next line
        // still takes it.
        waitFor("the VPN asked to start") { app.peekNextStartedService() != null }
        // Robolectric does not run started services, so building WuVpnService from the app's
        // intent and calling create and startCommand plays the system's part; the field keeps it
        // for tearDown.
        service = Robolectric.buildService(WuVpnService::class.java, app.nextStartedService).create().startCommand(0, 1)
        waitFor("the running screen") { (shown() as? AcceleratingFragment)?.view != null }
        return shown()!!
    }

    @Test
    fun runningScreenShowsTheVpnAndChangesModeAndRegionOpensTheGameAndStops() {
        val controller = accelerate(1)
        val activity = controller.get()
        val running = activity.running()
        // The game name appears asynchronously, so this waits on it before the region and mode are
        // read at once.
        waitFor("the game") { running.text(R.id.tv_game_name) == "Star Arena" }
        assertEquals("国服", running.text(R.id.tv_region))
        assertEquals("普通模式", running.text(R.id.tv_mode))
        // Delay and duration fill in from the VPN's state after the screen appears.
        waitFor("the VPN's figures") { running.text(R.id.tv_delay).isNotEmpty() && running.text(R.id.tv_duration) != "" }
        @Suppress("UNCHECKED_CAST")
        val states = VpnController.queryAccStates(context) as List<AccState>
        assertTrue(states.any { it.delay == running.text(R.id.tv_delay) && it.lossPacket == running.text(R.id.tv_status) })
        // Under a minute has passed, so the duration reads 00:00 followed by two seconds digits.
        assertTrue(running.text(R.id.tv_duration).matches(Regex("00:00:\\d\\d")))
        assertEquals("WIFI", running.text(R.id.tv_speed))
        val chart = running.requireView().findViewById<LineChart>(R.id.line_chart)
        waitFor("the chart's two lines") { (chart.data?.dataSetCount ?: 0) == 2 }
        // Both lines of the chart are drawn fully opaque, with alpha 0xFF.
        assertEquals(listOf(0xFF, 0xFF), (0..1).map { Color.alpha(chart.data.getDataSetByIndex(it).color) })

        // the first run's hint about keeping the app alive can be turned off for good
        waitFor("the hint") { running.dialog("suggest_dialog")?.view != null }
        (running.dialog("suggest_dialog") as ConfirmDialog).binding.radioButton.isChecked = true
        // Checking the radio button alone turns isOccupiedHintEnabled off, before the dialog is
        // dismissed.
        assertFalse(AcceleratePref.isOccupiedHintEnabled)
        running.dialog("suggest_dialog")!!.dismiss()

        // WeChat's answer to a share, which its callback page hands to WxLoginUtil, is told here
        WxLoginUtil.onResp(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        waitFor("the share's toast") { ShadowToast.getTextOfLatestToast() == "分享成功" }

        running.requireView().findViewById<View>(R.id.ll_mode).performClick()
        // Row 1 of change_mode is Smart; the dualChannelEnabled check shows that the mode change
        // reached the VPN service.
        running.pick("change_mode", 1)
        waitFor("the mode") { running.text(R.id.tv_mode) == AccelerateMode.Smart.readableName }
        assertTrue(WuVpnService.dualChannelEnabled)

        running.requireView().findViewById<View>(R.id.ll_region).performClick()
        // Row 1 of change_region is region 2, which restarts the VPN with a RestartVpn request
        // rather than changing it in place.
        running.pick("change_region", 1)
        val restart = nextStarted()
        assertEquals(listOf("RestartVpn", 101, 2), listOf(restart.getStringExtra("action"), restart.getIntExtra("gameId", -1), restart.getIntExtra("regionId", -1)))

        // A launcher activity is registered for the game's package so the open-game button can
        // find a launch intent for it.
        val game = ComponentName("com.example.stararena", "com.example.stararena.Main")
        shadowOf(context.packageManager).apply {
            installPackage(PackageInfo().apply { packageName = game.packageName })
            addActivityIfNotPresent(game)
            addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        // The started activity belongs to the game's package, so the launch intent came from the
        // package manager entry above.
        running.requireView().findViewById<View>(R.id.btn_open_game).performClick()
        assertEquals(game.packageName, nextStarted().component!!.packageName)

        running.requireView().findViewById<View>(R.id.btn_stop).performClick()
        waitFor("the stop question") { running.dialog("confirm_stop_vpn")?.view != null }
        (running.dialog("confirm_stop_vpn") as ConfirmDialog).binding.tvConfirm.performClick()
        // Confirming the stop sends an intent back to this activity; newIntent delivers it the way
        // the system would.
        controller.newIntent(nextStarted())
        waitFor("the screen to close") { activity.isFinishing }
        assertFalse(WuVpnService.running)
    }

    @Test
    fun acceleratingAgainKeepsTheNewRunningScreen() {
        // The node query sends the installed game's signature.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            // The package carries one signature built from a hex string, so the node query has a
            // signature to send.
            packageName = "com.example.stararena"
            signingInfo = SigningInfo(3, listOf(Signature("0102")), null, null)
        })
        // The refresh runs off the main thread, and join waits for it so the installed game is in
        // the list before the screen starts.
        thread { GameRepository.refreshAcceleratableListSync(loadNew = false) }.join()
        val controller = accelerate(1)
        val activity = controller.get()
        val first = activity.running()
        // Remembered so the later acceleration can be told apart from this one.
        val firstVpn = VpnManager2.currentVpnId()

        // From the main screen, the game's 加速中 checks again and brings the screen back with a new start.
        controller.pause().stop()
        // show(1) selects the tab whose fragment carries the tag "f1".
        val main = (AppLauncher.launch() as MainActivity).apply { show(1) }
        val games = (main.supportFragmentManager.findFragmentByTag("f1") as AccelerateFragment).binding.rvGames
        waitFor("the running game's button") {
            games.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_action)?.text == "加速中"
        }
        games.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_action).performClick()
        val check = nextStarted()
        assertEquals(CheckAcceleratorActivity::class.java.name, check.component!!.className)
        // The check activity runs its checks and starts AcceleratorActivity2 again; that intent is
        // delivered to the stopped screen through newIntent before it restarts and resumes.
        Robolectric.buildActivity(CheckAcceleratorActivity::class.java, check).setup()
        controller.newIntent(nextStarted()).restart().resume()
        // The old service is destroyed so that running() can build the new one into the service
        // field for tearDown.
        service?.destroy()
        // running() has to reach a new AcceleratingFragment instance, not the one from the first
        // run.
        assertTrue(activity.running() !== first)
        waitFor("the new acceleration") { VpnManager2.currentVpnId().let { it != null && it != firstVpn } }
        // Two seconds of main-looper time let any delayed close run before the check that the
        // screen stayed open.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertFalse(activity.isFinishing)
    }
}
