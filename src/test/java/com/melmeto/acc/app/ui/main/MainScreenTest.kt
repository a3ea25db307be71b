/*
 * Checks MainActivity against AppLauncher.server: its three pager tabs and the ranking list. It
 * also covers the accelerate tab's installed games and its search and login links, the mine tab
 * before and after signing in, and the push popup. main reloads the game catalogue on a separate
 * thread and joins it before building the activity, so each screen reads the catalogue as the
 * server serves it. rows waits until the wanted number of rows are bound with a non-empty action
 * label, then reads name and label pairs. Installed games come from Robolectric's package-manager
 * shadow, set before or during a test.
 */
package com.melmeto.acc.app.ui.main

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.melmeto.acc.api.AdVipApi
import com.melmeto.acc.api.signIn
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.ui.accelerate.AccelerateFragment
import com.melmeto.acc.app.ui.home.HomeFragment
import com.melmeto.acc.app.ui.login.sms.LoginRegisterActivity
import com.melmeto.acc.app.ui.mine.MineFragment
import com.melmeto.acc.app.ui.search.SearchActivity
import com.melmeto.acc.app.show
import com.melmeto.acc.app.waitFor
import kotlinx.coroutines.runBlocking
import com.melmeto.acc.app.data.repositories.GameRepository
import org.junit.Assert.assertEquals
import kotlin.concurrent.thread
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen with the server stand-in: its tabs, the ranking, the accelerate and mine tabs, the push popup. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun serve() {
            AppLauncher.server
        }
    }

    @Before
    fun signedOut() {
        // Every test starts signed out, so the mine tab and the accelerate tab's VIP tip begin in
        // their signed-out state.
        AccountPref.clear()
    }

    /** The main screen, on the catalogue as the server gives it (other tests may have changed it). */
    private fun main(): MainActivity {
        // The synchronous refresh runs on its own thread and is joined, so it has finished before
        // the activity reads the catalogue.
        thread { GameRepository.refreshAcceleratableListSync(loadNew = false) }.join()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The rows' game names and button labels, once [count] rows are laid out. */
    private fun RecyclerView.rows(count: Int): List<Pair<String, String>> {
        waitFor("$count rows") {
            // A row counts as ready only once its action label has text, so names are never read
            // from rows that are not yet fully bound.
            adapter?.itemCount == count && (0 until count).all {
                findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_action)?.text?.isNotEmpty() == true
            }
        }
        return (0 until count).map {
            val row = findViewHolderForAdapterPosition(it)!!.itemView
            row.findViewById<TextView>(R.id.tv_game_name).text.toString() to row.findViewById<TextView>(R.id.tv_action).text.toString()
        }
    }

    @Test
    fun threeTabsShowHomeAccelerateAndMine() {
        val activity = main()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(3, pager.adapter!!.itemCount)
        // ViewPager2's fragment adapter tags each page "f" plus its item id, here the position, so
        // f0, f1 and f2 are the three tabs.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("f0") is HomeFragment)
        activity.show(1)
        assertEquals(1, pager.currentItem)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("f1") is AccelerateFragment)
        activity.show(2)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("f2") is MineFragment)
        activity.show(0)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun rankingListsTheServersGamesInRankOrder() {
        val activity = main()
        activity.show(0)
        val home = activity.supportFragmentManager.findFragmentByTag("f0")!!
        // The ranking page sits two pagers deep: the first page of home's pager, then the first
        // page of that page's pager, each found by the same f0 tag.
        waitFor("the ranking page") {
            home.childFragmentManager.findFragmentByTag("f0")?.childFragmentManager?.findFragmentByTag("f0")?.view != null
        }
        val ranking = home.childFragmentManager.findFragmentByTag("f0")!!.childFragmentManager.findFragmentByTag("f0")!!
        val list = ranking.requireView() as RecyclerView
        // Names come back in the server's rank order, and the third row's rank label reads 3.
        assertEquals(listOf("Star Arena", "Sky Legends", "Star Racer"), list.rows(3).map { it.first })
        val rank = list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tv_rank_low)
        assertEquals("3", rank.text.toString())
    }

    @Test
    fun accelerateTabListsInstalledGamesAndOpensSearchAndLogin() {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.installPackage(PackageInfo().apply { packageName = "com.example.stararena"; lastUpdateTime = 1_000_000 })
        // This package was updated later, so the tab is expected to list it first.
        packages.installPackage(PackageInfo().apply { packageName = "com.example.skylegends"; lastUpdateTime = 2_000_000 })
        val activity = main()
        activity.show(1)
        val fragment = activity.supportFragmentManager.findFragmentByTag("f1") as AccelerateFragment

        // The game updated last comes first; both can be accelerated.
        assertEquals(listOf("Sky Legends" to "加速", "Star Arena" to "加速"), fragment.binding.rvGames.rows(2))

        fragment.binding.keywordInput.setText("Star")
        // Clicking the keyword box opens search with the typed text as search_content rather than
        // searching in place.
        fragment.binding.keywordInput.performClick()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals("Star", search.getStringExtra("search_content"))

        fragment.binding.tvVipTip.performClick()
        // While signed out, the VIP tip opens login for a result.
        val login = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(LoginRegisterActivity::class.java.name, login.component!!.className)
    }

    @Test
    fun aGameInstalledOrRemovedWhileTheAppRunsComesAndGoesOnTheAccelerateTab() {
        val app = RuntimeEnvironment.getApplication()
        val fragment = main().apply { show(1) }.supportFragmentManager.findFragmentByTag("f1") as AccelerateFragment
        // No packages are installed at first, so the list is empty; rows(0) just waits for zero
        // items.
        assertEquals(emptyList<Any>(), fragment.binding.rvGames.rows(0))

        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.stararena" })
        // Installing in the shadow alone changes nothing on screen; the tab updates once the
        // package-added broadcast reaches it, and likewise for removal below.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.stararena")))
        assertEquals(listOf("Star Arena" to "加速"), fragment.binding.rvGames.rows(1))

        shadowOf(app.packageManager).deletePackage("com.example.stararena")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.stararena")))
        assertEquals(emptyList<Any>(), fragment.binding.rvGames.rows(0))
    }

    @Test
    fun mineShowsTheLoginPromptThenTheUserAndVipEnd() {
        var mine = main().show(2)
        assertEquals("登录/注册", mine.findViewById<TextView>(R.id.tv_user_name).text.toString())
        assertEquals(View.GONE, mine.findViewById<View>(R.id.ll_vip_line).visibility)

        runBlocking {
            signIn("13900000111")
            // Five watched videos give a day of VIP.
            repeat(5) { AdVipApi.instance.getGift("VIEW_5_AD_GET_1_DAY_VIP") }
        }
        // A fresh main screen is built so the mine tab loads the signed-in user and the VIP end;
        // the text is checked by prefix because the name and date come from the server.
        mine = main().show(2)
        waitFor("the user from the server") { mine.findViewById<TextView>(R.id.tv_user_name).text.startsWith("用户") }
        waitFor("the VIP end time") { mine.findViewById<TextView>(R.id.tv_vip_end_time).text.startsWith("会员到期: 20") }
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.ll_vip_line).visibility)
    }

    @Test
    fun pushMessageShowsOnce() {
        val activity = main()
        // The popup appears once its data has loaded, as a dialog that ShadowDialog records.
        waitFor("the push popup") { ShadowDialog.getShownDialogs().any { it is PushMessageDialog } }
        val popup = ShadowDialog.getShownDialogs().filterIsInstance<PushMessageDialog>().single()
        assertTrue(popup.findViewById<android.widget.ImageView>(R.id.iv_image).drawable != null)
        popup.findViewById<View>(R.id.iv_close).performClick()
        activity.recreate()
        // The looper is run repeatedly with short sleeps to let posted work finish; the
        // shown-dialog list keeps the closed popup, so a count of one means the recreated screen
        // showed none.
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is PushMessageDialog })
    }
}
