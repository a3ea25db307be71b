/*
 * Exercises the in-game tools (crosshair, cooldown timers, skill-range templates, click templates,
 * the clicks list and the help pages) on Robolectric, with overlay permission granted and
 * landscape qualifiers set before each test. The tools load data from AppLauncher.server and post
 * their work to the main looper, so tests move forward by idling that looper, through idle and
 * idleUntil, rather than by waiting on real time. idleFor advances the looper clock so that timers
 * can count down. onWorker runs loads off the main thread and rethrows their failures on the test
 * thread. layOut measures a list so that its view holders exist before clickRow and rowText use
 * them.
 */
package com.melmeto.acc.app.auxiliary

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cooldown.CooldownStorage
import auxiliary.AuxiliaryTools
import auxiliary.SkillRangeManager
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.utils.ToggleAuxCooldownAction
import com.melmeto.acc.app.utils.ToggleAuxSkillRangeAction
import java.io.File
import template.TemplateManager
import com.melmeto.acc.app.R
import com.melmeto.acc.app.ui.auxiliary.AuxiliaryHelpActivity
import com.melmeto.acc.app.ui.auxiliary.clicks.ClicksListActivity
import com.melmeto.acc.app.ui.component.custom.RatioView
import com.melmeto.acc.app.utils.ToggleAuxCrosshairAction
import com.melmeto.acc.common.utils.util.UIUtils
import com.sollelin.auxiliarytools.ui.HandlerState
import com.sollelin.auxiliarytools.ui.clicks.ClicksManager
import com.sollelin.auxiliarytools.ui.clicks.view.MoveGestureSubView
import com.sollelin.auxiliarytools.ui.crosshair.CrosshairManager
import com.sollelin.auxiliarytools.utils.Timer
import model.ClickConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.time.Duration
import com.sollelin.auxiliarytools.R as AuxR

@RunWith(RobolectricTestRunner::class)
class AuxiliaryToolsTest {

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun grantOverlay() {
        AppLauncher.server
        // The managers add overlay windows, which needs this permission.
        ShadowSettings.setCanDrawOverlays(true)
        // Games run in landscape; the panels open only there.
        RuntimeEnvironment.setQualifiers("w800dp-h400dp-land")
    }

    @Test
    fun crosshairTogglesAndItsHandlerRestyles() {
        val manager = CrosshairManager(app)
        var changes = 0
        // The callback fires on each show and each hide, so two toggles leave changes at 2.
        val toggle = ToggleAuxCrosshairAction(manager) { changes++ }

        toggle()
        assertTrue(manager.isShowing)
        val handler = manager.handler.binding
        handler.btOpen.performClick()
        assertEquals(View.VISIBLE, handler.handlerContent.visibility)
        // Crosshair 3, blue, alpha 40 and scale 100 are chosen here and checked on the view below.
        handler.ivCrosshair3.performClick()
        handler.rbBlue.performClick()
        handler.seekAlpha.progress = 40
        handler.seekScale.progress = 100

        val image = manager.view.binding.image
        assertEquals(AuxR.drawable.ic_crosshair3, shadowOf(image.drawable).createdFromResId)
        val blue = ContextCompat.getColor(app, AuxR.color.crosshair_color_blue)
        assertEquals(PorterDuffColorFilter(blue, PorterDuff.Mode.SRC_ATOP), image.colorFilter)
        // An alpha of 40 out of 100, scaled to 255, gives 40 × 255 / 100 = 102.
        assertEquals(102, image.imageAlpha)
        assertEquals(UIUtils.dp2px(80f), manager.view.layoutParams.width)

        // Close-and-save stores the settings; the second toggle then hides the view and removes it
        // from its window.
        handler.btCloseAndSave.performClick()
        toggle()
        assertFalse(manager.isShowing)
        assertNull(manager.view.parent)
        assertEquals(2, changes)
        // Close-and-save kept the settings for the next start.
        val saved = CrosshairManager(app)
        assertEquals(listOf(2, 3, 40, 100), listOf(saved.style, saved.color, saved.alpha, saved.scale))
    }

    @Test
    fun cooldownTimersLoadFromTheServerAddUpToFourAndCountDown() {
        // The singleton's manager, so its state is shared with anything else in the process that
        // uses AuxiliaryTools.
        val controller = AuxiliaryTools.getInstance().cooldownManager
        var changes = 0
        val toggle = ToggleAuxCooldownAction(controller, { changes++ }, 101)
        toggle()
        // The timers load from the server asynchronously; the first change callback marks the
        // point at which the panel is shown.
        idleUntil { changes == 1 }
        assertTrue(controller.isShowing)
        val handler = controller.handler
        handler.binding.btOpen.performClick()
        assertEquals(HandlerState.Open, handler.currentState)
        assertEquals("闪现", rowText(handler.binding.rvCooldownList, 0, AuxR.id.name))

        // The add row makes unnamed timers until there are four; then it is gone.
        repeat(3) { clickRow(handler.binding.rvCooldownList, handler.adapter.itemCount - 1) }
        assertEquals(4, CooldownStorage.items.size)
        assertEquals(4, handler.adapter.itemCount)
        // addItem returns null once four timers exist.
        assertNull(CooldownStorage.addItem(model.CooldownInfo(1, "5th")))

        clickRow(handler.binding.rvCooldownList, 0)
        // Minute 2 and second 5 give 2 × 60 + 5 = 125 seconds.
        handler.binding.minute.setSelectedPosition(2)
        handler.binding.second.setSelectedPosition(5)
        handler.binding.save.performClick()
        assertEquals(125, CooldownStorage.items[0].seconds)

        handler.binding.switchShowCooldown.performClick()
        val tile = controller.view.timeList[0]
        assertTrue(controller.view.parent != null)
        assertEquals("125", tile.binding.tvTime.text.toString())
        // Tapping starts the countdown; 5.1 seconds of looper time take 125 down to 120.
        tile.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100))
        assertEquals("120", tile.binding.tvTime.text.toString())

        // Reset cancels every timer and brings back the server's template.
        handler.binding.tvReset.performClick()
        // The reset is posted, so the looper is idled before the timer's state is read.
        idle()
        assertEquals(Timer.State.Cancelled, tile.timer.state)
        // Five more seconds leave the tile at 60, the template's value, so the cancelled timer
        // does not run on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("60", tile.binding.tvTime.text.toString())

        toggle()
        assertFalse(controller.isShowing)
        assertEquals(2, changes)
    }

    @Test
    fun skillRangeTemplatesLoadFromTheServerInOrderAndSaveRenameRestoreDelete() {
        val manager = AuxiliaryTools.getInstance().skillRangeManager
        var changes = 0
        val toggle = ToggleAuxSkillRangeAction(manager, { changes++ }, 101)
        toggle()
        idleUntil { changes == 1 }
        assertTrue(manager.isShowing)
        val handler = manager.handlerView
        // The server's templates arrive asynchronously, in the server's order.
        idleUntil { handler.names == listOf("射手", "法师") }

        handler.openTemplate(1)
        idleUntil { manager.skillRangeView.indexViewMap.size == 1 }
        handler.seekWidth.progress = 80
        handler.etName.setText("刺客")
        // Saving with a new name puts that name first and drops the old one, as the next wait
        // checks.
        handler.findViewById<View>(AuxR.id.bt_save).performClick()
        // Renamed and saved: the new name comes first, the old one is gone.
        idleUntil { handler.names == listOf("刺客", "射手") }

        handler.seekWidth.progress = 30
        // Restore brings back the saved width: seek 80 shows as an oval width of 0.8, undoing the
        // change to 30.
        handler.findViewById<View>(AuxR.id.bt_restore).performClick()
        idleUntil { ovalWidth(manager) == 0.8 }

        handler.findViewById<View>(AuxR.id.iv_delete).performClick()
        // Confirming the delete clears the view's name and removes it from its window.
        handler.deleteBinding.confirmBtn.performClick()
        idleUntil { handler.names == listOf("射手") }
        assertNull(manager.skillRangeView.name)
        assertNull(manager.skillRangeView.parent)

        toggle()
        assertFalse(manager.isShowing)
        assertEquals(2, changes)
    }

    @Test
    fun templatesOutsideTheToolsRulesAreRefused() {
        // A skill-range name that leaves its folder, or one without a list, is not stored.
        val manager = SkillRangeManager(app)
        // Of three entries, "../x" would leave the template folder and "nolist" has no list, so
        // only "ok" is stored.
        onWorker { manager.loadTemplateData("""[{"name":"../x","list":[]},{"name":"ok","list":[]},{"name":"nolist"}]""", 9) }
        assertEquals(listOf("ok"), manager.listNames())
        assertFalse(File(app.filesDir, "aux/skill_range/v1/x").exists())
        // Data that does not parse is refused and leaves the stored templates.
        onWorker { manager.loadTemplateData("not a list", 9) }
        assertEquals(listOf("ok"), manager.listNames())
        // A click template without a type is refused.
        val clicks = ClicksManager()
        var id = 0
        // addTemplate returns -1 for a refused template.
        onWorker { id = clicks.addTemplate("""{"name":"no type"}""", true) }
        assertEquals(-1, id)
        // Two templates added before the main thread has loaded the first get ids of their own.
        val ids = mutableListOf<Int>()
        // Both adds run in one worker call, before the main looper runs; the two ids still differ.
        onWorker { listOf(41, 42).forEach { ids += clicks.addTemplate("""{"type":$it,"name":"T$it"}""", true) } }
        assertEquals(2, ids.toSet().size)
    }

    @Test
    fun clickTemplatesOnePerTypeOpenAndKeepMovedMarkers() {
        val clicks = ClicksManager()
        val templates = TemplateManager(app, clicks)
        val template = """{"type":31,"name":"T","loop":1,"actions":[{"action":"click","x":0.25,"y":0.5,"time":100,"index":1}]}"""
        // One load at a time, as each toggle makes one: the store fills on the main thread.
        for (json in listOf(template, template, """{"type":32,"name":"U"}""")) {
            onWorker { templates.showTemplate(json, false) }
            idle()
        }
        assertEquals(1, clicks.templatesOfType(31).size)
        val id = clicks.getFirstTemplateOfType(31).id
        val other = clicks.getFirstTemplateOfType(32).id
        // Loading opens each template, so the opened set holds both ids.
        assertEquals(setOf(id, other), clicks.openedIds.value)

        clicks.renameTemplate(id, "R")
        clicks.deleteTemplate(other)
        idle()
        assertEquals("R", clicks.getTemplate(id).name)
        assertNull(clicks.getTemplate(other))
        // A deleted template also leaves the opened set.
        assertEquals(setOf(id), clicks.openedIds.value)

        // Drag the marker by a quarter of the screen width; the template keeps the new place.
        templates.show()
        val marker = templates.markers[id]!![0] as MoveGestureSubView
        // The marker starts at x ratio 0.25; dragging it a quarter of the screen width gives 0.25
        // + 0.25 = 0.5.
        val quarter = marker.screenWidth / 4f
        drag(marker, quarter)
        val moved = clicks.getTemplate(id).config.actions[0] as ClickConfig.Click
        assertEquals(0.5, moved.xRatio, 0.01)
        assertEquals(0.5, (marker.actionData as ClickConfig.Click).xRatio, 0.01)

        templates.hide()
        // The file held every template appended; the save leaves the one kept.
        val stored = { ClicksManager.parseJsonArray(utils.FileContent.read(clicks.customDir)) }
        idleUntil { stored().length() == 1 }
        val saved = model.ClickTemplate(stored().getJSONObject(0))
        assertEquals("R", saved.name)
        assertEquals(0.5, (saved.config.actions[0] as ClickConfig.Click).xRatio, 0.01)
    }

    @Test
    fun clicksListShowsTheServersTemplatesAndEditsTheUsersOwn() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ClicksListActivity.start(host, null)
        val screen = Robolectric.buildActivity(ClicksListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The server's list arrives asynchronously and holds one template.
        idleUntil { screen.repoAdapter.items.map { it.template.name } == listOf("连点") }

        screen.findViewById<View>(R.id.rb_my_model).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val before = screen.myAdapter.items.size
        // The last row of the user's list adds a template; the count rises by one.
        clickRow(list, screen.myAdapter.itemCount - 1)
        idleUntil { screen.myAdapter.items.size == before + 1 }
        // A new layout pass so that the new row has a view holder before it is reached.
        layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_rename).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.et_name).text = "连发"
        dialog.findViewById<View>(R.id.tv_save).performClick()
        idleUntil { screen.myAdapter.items[0].template.name == "连发" }

        layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_delete).performClick()
        idleUntil { screen.myAdapter.items.size == before }
    }

    @Test
    fun helpPagesListTheirTextAndPictureRows() {
        // For each help type, the expected number of text rows and then of picture rows.
        val expected = mapOf(
            AuxiliaryHelpActivity.Type.Clicks to (15 to 9),
            AuxiliaryHelpActivity.Type.Cooldown to (12 to 6),
            AuxiliaryHelpActivity.Type.Crosshair to (8 to 3),
        )
        for ((type, rows) in expected) {
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            AuxiliaryHelpActivity.start(host, type, null)
            val intent = shadowOf(host).nextStartedActivity
            val screen = Robolectric.buildActivity(AuxiliaryHelpActivity::class.java, intent).setup().get()
            val container = screen.findViewById<ViewGroup>(R.id.container)
            val children = (0 until container.childCount).map { container.getChildAt(it) }
            // The type's name is the assertion's message, so a failure says which page differed.
            assertEquals(type.name, rows, children.count { it is TextView } to children.count { it is RatioView })
            assertTrue((children[0] as TextView).text.isNotEmpty())
        }
    }

    private fun ovalWidth(manager: SkillRangeManager): Double =
        (manager.skillRangeView.indexViewMap[0] as com.sollelin.auxiliarytools.ui.skillRange.OvalView).ovalWidth

    /**
     * Down, move and up at times 0, 10 and 20 ms; only x changes, by dx.
     */
    private fun drag(view: View, dx: Float) {
        val start = 100f
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, start, start, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, start + dx, start, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, start + dx, start, 0))
    }

    private fun layOut(rv: RecyclerView) {
        val root = rv.rootView
        // AT_MOST 2000 on both axes gives the list room to lay out its rows.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST),
        )
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
    }

    private fun clickRow(rv: RecyclerView, position: Int) {
        layOut(rv)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun rowText(rv: RecyclerView, position: Int, id: Int): String {
        layOut(rv)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleUntil(condition: () -> Boolean) {
        // Up to 300 rounds of idling the looper and sleeping 10 ms, then one last check that fails
        // with a message.
        repeat(300) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("condition not met", condition())
    }

    private fun onWorker(block: () -> Unit) {
        var error: Throwable? = null
        // A failure inside the worker is kept and rethrown after join, so an assertion error there
        // still fails the test.
        val thread = Thread { try { block() } catch (e: Throwable) { error = e } }
        thread.start()
        thread.join()
        error?.let { throw it }
    }
}
