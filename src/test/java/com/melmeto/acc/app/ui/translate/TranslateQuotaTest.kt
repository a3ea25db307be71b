/*
 * Drives the translate entry point twice for one signed-in account. The first call should show the
 * translate overlay. Three batch translations then spend the account's times, and the second call
 * should offer a buy dialog instead. Confirming the dialog starts BuyTranslateActivity, which the
 * test builds from the started intent, and paying there should leave exactly one order with status
 * 0. The steps must run in this order, because the overlay check needs times left and the later
 * checks need them spent; the changes counter lets each waitFor tell which showAuxTranslate
 * callback has fired.
 */
package com.melmeto.acc.app.ui.translate

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.session.LoginSession
import com.melmeto.acc.api.AdVipApi
import com.melmeto.acc.api.OcrTranslateApi
import com.melmeto.acc.api.data.request.ApiTranslateRequest
import com.melmeto.acc.api.signIn
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.R
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import com.melmeto.acc.app.utils.NZUtils
import com.melmeto.acc.app.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import translate.TranslateManager

@RunWith(RobolectricTestRunner::class)
class TranslateQuotaTest {

    @Test
    fun theOverlayShowsWhileTimesAreLeftElseBuyingIsOffered() {
        // The bare read of AppLauncher.server is kept only for what accessing it sets up; its
        // value is not used.
        AppLauncher.server
        // Robolectric reports the draw-over-other-apps permission as granted for the rest of the
        // test.
        ShadowSettings.setCanDrawOverlays(true)
        runBlocking { signIn("13900000051") }
        // As the app's start-up does (AppInit).
        TranslateManager.init(RuntimeEnvironment.getApplication())
        val overlay = TranslateManager.getInstance().overlay
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var changes = 0

        // changes counts callback calls: 1 after this call and 2 after the second, so each wait
        // below knows which call answered.
        NZUtils.showAuxTranslate(activity) { changes++ }
        waitFor("the overlay") { changes == 1 }
        assertTrue(overlay.isShowing)
        overlay.hide()

        // The three times a new user has, used up.
        runBlocking {
            // Each call passes the session uuid through !!, so the test fails at once if sign-in
            // left no uuid.
            repeat(3) { OcrTranslateApi.instance.translateBatch(ApiTranslateRequest(listOf("start")), LoginSession.getUuid2()!!) }
        }
        NZUtils.showAuxTranslate(activity) { changes++ }
        val fragments = activity.supportFragmentManager
        // The wait covers the dialog's view and not just the fragment, because the click below
        // goes through its binding.
        waitFor("the buy dialog") { changes == 2 && fragments.findFragmentByTag("buy_translate")?.view != null }
        assertFalse(overlay.isShowing)
        (fragments.findFragmentByTag("buy_translate") as ConfirmDialog).binding.tvConfirm.performClick()

        // The buy screen is built from the intent the confirm click started, so it gets that
        // intent's extras.
        val buy = Robolectric.buildActivity(BuyTranslateActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitFor("the cards") {
            buy.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 1 &&
                buy.findViewById<TextView>(R.id.tv_translate_count).text == "剩余翻译次数: 0"
        }
        // The cards wait above shows one card and a remaining count of 0 before pay is pressed.
        buy.findViewById<View>(R.id.tv_pay).performClick()
        waitFor("the order") { ShadowToast.getTextOfLatestToast().orEmpty().endsWith("未支付") }
        // single() requires the API to list exactly one translate order, and that order must have
        // status 0, matching the unpaid toast.
        assertEquals(0, runBlocking { AdVipApi.instance.listTranslateOrders() }.data!!.single().orderStatus)
    }
}
