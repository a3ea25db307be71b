/*
 * Runs CheckAcceleratorActivity through its outcomes in one ordered test: no network, not signed
 * in, a real-name form, a region that skips the form, and a running download. Then a second test
 * checks that the game list's accelerate button needs a chosen region and passes it on. check()
 * starts the activity as the app does and builds it from the recorded intent. Each step leaves
 * state behind, such as the network setting, the sign-in and the download table, and the next step
 * relies on it, so the steps cannot be reordered.
 */
package com.melmeto.acc.app.accelerate

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.melmeto.acc.api.signIn
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.db.DownloadDatabase
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.db.RegionEntity
import com.melmeto.acc.app.data.repositories.GameStateManager
import app.download.GameState
import com.melmeto.acc.api.data.response.GameInfo
import androidx.fragment.app.FragmentActivity
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.ui.accelerator.AcceleratorActivity2
import com.melmeto.acc.app.ui.accelerator.check.CheckAcceleratorActivity
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import com.melmeto.acc.app.ui.login.sms.LoginRegisterActivity
import com.melmeto.acc.app.nextStarted
import com.melmeto.acc.app.waitFor
import com.mineza.vpn.setNetworks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The checks before accelerating, each leading where CheckAcceleratorViewModel says. */
@RunWith(RobolectricTestRunner::class)
class CheckAcceleratorTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * The region is passed straight through; Smart mode makes "Smart" show up in the mode extra of
     * the accelerate intent.
     */
    private fun check(region: Int): ActivityController<CheckAcceleratorActivity> {
        CheckAcceleratorActivity.start(context, 101, region, AccelerateMode.Smart)
        val intent = shadowOf(context).nextStartedActivity
        return Robolectric.buildActivity(CheckAcceleratorActivity::class.java, intent).setup()
    }

    /**
     * The nullable cast gives null while no dialog with the tag exists.
     */
    private fun CheckAcceleratorActivity.dialog(tag: String): DialogFragment? =
        supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun View.editTexts(): List<EditText> = when (this) {
        is EditText -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).editTexts() }
        else -> emptyList()
    }

    @Test
    fun eachCheckLeadsWhereTheViewModelSays() = runBlocking {
        // Referenced only for the initialisation that reading it triggers.
        AppLauncher.server
        // Clearing the account and the download tables makes this run start signed out with no
        // downloads, whatever earlier tests left.
        AccountPref.clear()
        withContext(Dispatchers.IO) { DownloadDatabase.getInstance().clearAllTables() }
        setNetworks(context, wifi = false, mobile = false)
        var activity = check(1).get()
        // With no network the check ends at once with a toast.
        waitFor("the check to end") { activity.isFinishing }
        assertEquals("网络未连接, 请连接网络后再加速", ShadowToast.getTextOfLatestToast())

        setNetworks(context, wifi = true, mobile = false)
        val controller = check(1)
        activity = controller.get()
        // With the network up but no account, the login screen is opened first.
        assertEquals(LoginRegisterActivity::class.java.name, nextStarted().component!!.className)
        signIn("13900000301")
        // Cycling the lifecycle back to resumed makes the activity run its checks again, now
        // signed in, which reaches the real-name form.
        controller.pause().stop().restart().start().resume()
        waitFor("the real-name form") { (activity.dialog("real_name")?.dialog as AlertDialog?)?.isShowing == true }

        // a region that needs no real name goes straight on
        check(3)
        val accelerate = nextStarted()
        assertEquals(AcceleratorActivity2::class.java.name, accelerate.component!!.className)
        assertEquals(listOf("StartVpn", 3, "Smart"), listOf(accelerate.getStringExtra("action"), accelerate.getIntExtra("regionId", -1), accelerate.getStringExtra("mode")))

        val form = activity.dialog("real_name")!!.dialog as AlertDialog
        // The destructuring takes the first two EditTexts in view order: the name field, then the
        // ID card field.
        val (name, idCard) = form.window!!.decorView.editTexts()
        name.setText("张三")
        idCard.setText("11010119900307001X")
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the form is submitted, the check goes on with game 101 and region 1.
        assertEquals(listOf(101, 1), nextStarted().let { listOf(it.getIntExtra("gameId", -1), it.getIntExtra("regionId", -1)) })
        waitFor("the check to end") { activity.isFinishing }

        withContext(Dispatchers.IO) {
            // A download in state RUNNING makes the check ask about stopping downloads before it
            // accelerates.
            DownloadDatabase.getInstance().downloadDao().upsert(
                DownloadEntity(0, 1, 102, 40, "http://127.0.0.1/102.apk", "/tmp", "102.apk", "RUNNING", 512, 2048, 100, 80)
            )
        }
        activity = check(1).get()
        waitFor("the stop-downloads question") { activity.dialog("stop_download")?.view != null }
        (activity.dialog("stop_download") as ConfirmDialog).binding.tvConfirm.performClick()
        assertEquals(AcceleratorActivity2::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun theAccelerateButtonStartsTheChecksWithTheGamesRegion() = runBlocking {
        // A game of its own: the database outlives each test, and others choose regions for theirs.
        val dao = GameDatabase.getInstance().gameDao()
        val game = withContext(Dispatchers.IO) {
            dao.upsertRegions(listOf(RegionEntity(1, "国服"), RegionEntity(2, "亚服")))
            dao.saveAll(listOf(GameInfo(7101, "Star Arena", "com.example.stararena", null, "1", listOf(1, 2), listOf(1))))
            dao.getGame(7101)!!
        }
        // No click is performed; the toast and the started intent below follow from binding alone.
        val button = View(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        GameStateManager.bindAccelerateClick(GameState(game, null), button)
        // With no current region stored, the bind refuses with a toast that asks for a region.
        waitFor("the region question") { ShadowToast.getTextOfLatestToast() == "无法开启加速: Star Arena 请选择游戏区服" }

        // The region is stored in the database and also in the GameState passed in, so both views
        // of the game agree on region 2.
        withContext(Dispatchers.IO) { dao.upsertGames(listOf(game.game.copy(currentRegion = 2))) }
        GameStateManager.bindAccelerateClick(GameState(game.copy(game = game.game.copy(currentRegion = 2)), null), button)
        val check = nextStarted()
        assertEquals(CheckAcceleratorActivity::class.java.name, check.component!!.className)
        // The check activity receives game 7101 and the chosen region 2.
        assertEquals(listOf(7101, 2), listOf(check.getIntExtra("gameId", -1), check.getIntExtra("regionId", -1)))
    }
}
