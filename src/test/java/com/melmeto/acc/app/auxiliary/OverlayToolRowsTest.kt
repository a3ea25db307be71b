/*
 * Drives the accelerate tab's tool rows through the real activity and checks what each tap does to
 * the shared overlay and template managers. Setup grants the overlay permission, installs a game
 * package, launches the app and waits until the tab has found its main game; every test then taps
 * rows by adapter position. The click-template row toggles the template manager's markers. The
 * translate row toggles the translate overlay, asks for screen-capture consent and, on a grant,
 * starts the capture service with the consent's data. Row labels update later than the managers,
 * so tests poll them with waitFor rather than asserting at once.
 */
package com.melmeto.acc.app.auxiliary

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import auxiliary.AuxiliaryTools
import com.melmeto.acc.api.signIn
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.R
import com.melmeto.acc.app.ui.accelerate.AccelerateFragment
import com.melmeto.acc.app.ui.main.MainActivity
import com.melmeto.acc.app.ui.translate.ScreenCaptureService
import com.melmeto.acc.app.show
import com.melmeto.acc.app.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import translate.TranslateManager

/** The click-template and translate rows of the accelerate tab, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class OverlayToolRowsTest {

    /**
     * A getter rather than a stored value, so each read returns the current application instead of
     * one captured when the test instance was made.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read through the getter each time, so assertions see the overlay the singleton holds at that
     * moment.
     */
    private val overlay get() = TranslateManager.getInstance().overlay
    private lateinit var main: MainActivity
    private lateinit var tab: AccelerateFragment

    /** The overlay permission granted and Star Arena installed; the app started on its accelerate tab. */
    @Before
    fun openAccelerateTab() {
        // The value is discarded; the property is read only so that its initialization runs before
        // the app launches.
        AppLauncher.server
        // Under Robolectric this makes Settings.canDrawOverlays report true, so the tab does not
        // stop at a permission request.
        ShadowSettings.setCanDrawOverlays(true)
        // Registers the package with the shadow package manager so the app sees it as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.stararena" })
        main = AppLauncher.launch() as MainActivity
        main.show(1)
        // The cast fails the setup at once if the fragment under this tag is not the accelerate
        // tab.
        tab = main.supportFragmentManager.findFragmentByTag("f1") as AccelerateFragment
        // The tool rows act on the main game, so no test starts until the tab has one.
        waitFor("the main game") { tab.mainGame != null }
    }

    @Test
    fun clicksRowShowsTheMainGamesTemplateAndASecondTapRemovesIt() {
        val templates = AuxiliaryTools.getInstance().templateManager
        row(CLICKS).performClick()
        // Waits for both the manager and the row's label, because the label is rebound later than
        // the manager's flag changes.
        waitFor("the template's marker") { templates.isShowing && state(CLICKS) == "已开启" }
        // single() throws unless exactly one marker is showing, so this also proves a second tap
        // did not stack templates.
        assertEquals("连点", templates.clicksManager.getTemplate(templates.markers.keys.single()).name)
        row(CLICKS).performClick()
        // Checked with no wait: hiding takes effect within the click, while the label below still
        // needs polling.
        assertFalse(templates.isShowing)
        waitFor("the row off") { state(CLICKS) == "未开启" }
    }

    @Test
    fun translateRowAsksForScreenCaptureAndAGrantStartsTheProjectionService() {
        row(TRANSLATE).performClick()
        // A refusal leaves the overlay as it is.
        shadowOf(main).receiveResult(consent(), Activity.RESULT_CANCELED, null)
        // No service may be queued by a refusal; nextStartedService would return it here.
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(overlay.isShowing)

        // Closed and opened again, the overlay asks again; a grant starts the projection's foreground service with the consent's data.
        row(TRANSLATE).performClick()
        // The second tap closes the overlay, so the third tap opens it anew and must ask for
        // consent again.
        assertFalse(overlay.isShowing)
        row(TRANSLATE).performClick()
        shadowOf(main).receiveResult(consent(), Activity.RESULT_OK, Intent().putExtra("grant", 7))
        val started = shadowOf(app).nextStartedService
        assertNotNull(started)
        // The consent intent travels inside the service intent under "data"; reading back the
        // extra 7 proves it is the same data the grant carried.
        assertEquals(7, started.getParcelableExtra<Intent>("data")!!.getIntExtra("grant", 0))
        // Runs onCreate and onStartCommand with flags 0 and start id 1 on the intent the tab
        // started.
        val service = Robolectric.buildService(ScreenCaptureService::class.java, started).create().startCommand(0, 1).get()
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION, service.foregroundServiceType)
        // This host's consent carries no projection token: the service gets none and stops.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    /** The screen-capture consent the tab asked for, once asked; the overlay shows meanwhile. */
    private fun consent(): Intent {
        // Only an activity with this component counts as the consent request.
        val capture = ScreenCaptureService.manager().createScreenCaptureIntent().component
        var consent: Intent? = null
        // Each poll removes one queued activity-for-result, so unrelated ones are consumed and
        // passed over until the capture request appears.
        waitFor("the consent") { consent = shadowOf(main).nextStartedActivityForResult?.intent; consent?.component == capture }
        assertTrue(overlay.isShowing)
        return consent!!
    }

    @Test
    fun aFramesTextComesBackTranslatedOntoTheOverlay() {
        // The sign-in finishes inside runBlocking before the row is tapped.
        runBlocking { signIn("13900000201") }
        row(TRANSLATE).performClick()
        waitFor("the overlay") { overlay.isShowing }
        // This host captures no screen: the frame translateScreen would read is handed on as it does.
        val frame = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.parseColor("#2060A0")) }
        // Called directly with a 40 by 20 single-colour frame, so the translation path runs
        // without a screen capture.
        TranslateManager.getInstance().showTranslation(frame)
        // Both the text and an attached panel are required, so a translation set on a detached
        // panel would not pass.
        waitFor("the translation") { overlay.text.text.toString() == "开始\n设置" && overlay.panel.parent != null }
    }

    @Test
    fun aSecondTapOnTheTranslateRowHidesTheOverlay() {
        row(TRANSLATE).performClick()
        waitFor("the overlay") { overlay.isShowing && state(TRANSLATE) == "已开启" }
        row(TRANSLATE).performClick()
        // As with the template row, hiding is synchronous and only the label is awaited.
        assertFalse(overlay.isShowing)
        waitFor("the row off") { state(TRANSLATE) == "未开启" }
    }

    private fun row(position: Int): LinearLayout {
        val list = tab.binding.rvTools
        list.scrollToPosition(position)
        // RecyclerView binds holders only for laid-out positions, so after scrolling the test
        // waits until the row has one.
        waitFor("tool row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView as LinearLayout
    }

    /**
     * The row's second child is taken as its state label; a layout change to the row breaks this
     * lookup.
     */
    private fun state(position: Int) = (row(position).getChildAt(1) as TextView).text.toString()

    private companion object {
        // Adapter positions of the two rows in the tool list; a reorder of the list must change
        // them.
        const val CLICKS = 3
        const val TRANSLATE = 4
    }
}
