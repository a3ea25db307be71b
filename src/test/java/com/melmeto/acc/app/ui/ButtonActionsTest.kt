/*
 * Taps the server's first carousel banner on the accelerate tab with each action type and checks
 * where the tap leads: the check screen, a web page, game details, the card packet, a group-chat
 * intent or a toast. A final test does the same for a notice button on the running screen. Every
 * test edits the server's live JSON. @Before saves deep copies of the edited parts and @After puts
 * them back, so one test's banner or notice does not leak into the next.
 */
package com.melmeto.acc.app.ui

import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.melmeto.acc.api.signIn
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.ui.accelerate.AccelerateFragment
import com.melmeto.acc.app.ui.accelerator.AcceleratorActivity2
import com.melmeto.acc.app.ui.accelerator.check.CheckAcceleratorActivity
import com.melmeto.acc.app.ui.accelerator.fragment.AcceleratingFragment
import com.melmeto.acc.app.ui.card.CardPacketActivity
import com.melmeto.acc.app.ui.game.detail.GameDetailActivity
import com.melmeto.acc.app.ui.main.MainActivity
import com.melmeto.acc.app.ui.web.WebViewActivity
import com.melmeto.acc.app.nextStarted
import com.melmeto.acc.app.show
import com.melmeto.acc.app.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The server's banner tapped on the accelerate tab, and a running-screen notice, act on their action type. */
@RunWith(RobolectricTestRunner::class)
class ButtonActionsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The server's live data; edits to it change what the app receives on its next request.
     */
    private val data get() = AppLauncher.server.data
    private val arena get() = data.getAsJsonArray("games")[0].asJsonObject
    private lateinit var saved: List<JsonElement>

    @Before
    fun save() {
        AccountPref.clear()
        // Deep copies, so later edits to the live objects leave the saved values intact.
        saved = listOf(data.getAsJsonArray("carousel")[0].deepCopy(), arena["expand"].deepCopy())
    }

    @After
    fun restore() {
        data.getAsJsonArray("carousel")[0] = saved[0]
        // add replaces the existing "expand" member with the saved copy.
        arena.add("expand", saved[1])
    }

    /** Starts the app with the server's banner set to [type] and [req] and taps it on the accelerate tab. */
    private fun tapBanner(type: Int, req: String?) {
        data.getAsJsonArray("carousel")[0].asJsonObject.apply {
            addProperty("carouselType", type)
            // A null req is stored as JSON null, the case the toast test relies on.
            addProperty("carouselReq", req)
        }
        val main = AppLauncher.launch() as MainActivity
        // Tab 1 is the one whose fragment carries the tag "f1" looked up next.
        main.show(1)
        val banners = (main.supportFragmentManager.findFragmentByTag("f1") as AccelerateFragment).binding.rvBanners
        // The view holder exists only once the RecyclerView has bound its first item.
        waitFor("the banner") { banners.findViewHolderForAdapterPosition(0) != null }
        banners.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun acceleratePlainOpensTheCheckScreenOfAnInstalledGame() {
        // Installing this package is what lets game 102 count as installed, so the tap leads to
        // the check screen.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.skylegends" })
        tapBanner(1, "102")
        val check = nextStarted()
        assertEquals(CheckAcceleratorActivity::class.java.name, check.component!!.className)
        assertEquals(102, check.getIntExtra("gameId", -1))
    }

    @Test
    fun linkOpensTheWebPage() {
        tapBanner(2, "https://example.com/event")
        val web = nextStarted()
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.com/event", web.getStringExtra("url"))
    }

    @Test
    fun gameDetailShowsTheServersDetail() {
        tapBanner(4, "101")
        // Robolectric records the intent without starting the activity, so the test builds it from
        // the started intent.
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, nextStarted()).setup().get()
        waitFor("the detail") { detail.findViewById<TextView>(R.id.tv_desc).text.toString() == "五对五竞技射击。" }
        assertEquals("Star Arena", detail.findViewById<TextView>(R.id.tv_game_name).text.toString())
        assertTrue(detail.findViewById<TextView>(R.id.tv_version).text.startsWith("版本 1.2.0  85M"))
        assertEquals(1, detail.findViewById<RecyclerView>(R.id.rv_related_games).adapter!!.itemCount)
    }

    @Test
    fun cardPageOpensTheSignedInUsersCoupons() {
        // Coupons belong to a user, so a sign-in comes before the tap.
        runBlocking { signIn("13900000191") }
        tapBanner(7, "卡包")
        val cards = Robolectric.buildActivity(CardPacketActivity::class.java, nextStarted()).setup().get()
        val list = cards.findViewById<RecyclerView>(R.id.recycler_view)
        // Waiting for position 2 means at least three coupons are bound before the first is read.
        waitFor("the coupons") { list.findViewHolderForAdapterPosition(2) != null }
        assertEquals("新人券", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun groupChatSendsTheQqGroupIntent() {
        tapBanner(5, "abcd")
        val join = nextStarted()
        assertEquals(Intent.ACTION_VIEW, join.action)
        // %3D is an encoded "=", so the link ends with k=abcd taken from req.
        assertTrue(join.dataString!!.startsWith("mqqopensdkapi://bizAgent/qm/qr?") && join.dataString!!.endsWith("k%3Dabcd"))
    }

    @Test
    fun emptyReqShowsTheActionsToast() {
        tapBanner(5, null)
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "无法加入群聊，群聊key为空！" }
    }

    @Test
    fun runningScreenNoticeOfTypeTwoOpensItsPage() {
        // Replaces game 101's expand list with one type-2 button.
        arena.add("expand", JsonParser.parseString("""[{"buttonName": "活动", "buttonType": 2, "url": "https://example.com/notice", "buttonIcon": null}]"""))
        AppLauncher.launch()
        val controller = Robolectric.buildActivity(AcceleratorActivity2::class.java).setup()
        val screen = controller.get()
        // commitNow attaches the fragment synchronously, so its views exist before text_switcher
        // is looked up.
        screen.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, AcceleratingFragment.newInstance(101)).commitNow()
        val notice = screen.findViewById<TextSwitcher>(R.id.text_switcher)
        waitFor("the notice") { (notice.currentView as TextView).text.toString() == "活动" }
        notice.performClick()
        val web = nextStarted()
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.com/notice", web.getStringExtra("url"))
        // The tap also records a point with code "5" that names the tapped button.
        waitFor("the tap's point") { AppLauncher.server.points.any { it.first == "5" && it.second.contains("\"buttonName\":\"活动\"") } }
        // closed, so its running screen stops listening for the VPN's stop events
        controller.pause().stop().destroy()
    }
}
