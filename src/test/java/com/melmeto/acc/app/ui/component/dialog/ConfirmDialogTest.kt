/*
 * Shows ConfirmDialog in a bare FragmentActivity and steps the paused main looper by hand to check
 * its count-down, its callbacks and how it dismisses. Every show, click or dismiss is followed by
 * idling the looper, because fragment transactions and timer ticks run only then.
 */
package com.melmeto.acc.app.ui.component.dialog

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.melmeto.acc.app.data.bean.Text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {

    @Test
    fun countsThePositiveButtonDownThenCallsBackAndDismisses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        val dialog = ConfirmDialog.create(
            ConfirmDialog.Param(Text.of("标题"), Text.of("内容"), Text.of("确定"), Text.of("取消"), positiveCountDownSecond = 3)
        )
        dialog.setOnPositiveButtonClick { events += "positive" }
        dialog.onCancel = { events += "cancel" }
        dialog.show(activity.supportFragmentManager, "confirm")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("标题", dialog.binding.tvTitle.text.toString())
        assertEquals("内容", dialog.binding.tvMessage.text.toString())
        assertEquals(View.GONE, dialog.binding.radioButton.visibility)
        assertFalse(dialog.binding.tvConfirm.isEnabled)
        // With positiveCountDownSecond = 3 the confirm button starts disabled, and its label
        // carries the remaining seconds in parentheses after the text.
        assertEquals("确定(3s)", dialog.binding.tvConfirm.text.toString())
        assertTrue(dialog.binding.tvCancel.isEnabled)

        // Advancing the clock by three seconds runs the count-down to zero, which re-enables the
        // button and restores the plain label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(dialog.binding.tvConfirm.isEnabled)
        assertEquals("确定", dialog.binding.tvConfirm.text.toString())

        dialog.binding.tvConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("positive"), events)
        // The positive click both calls its callback and dismisses the dialog without firing
        // onCancel, so events holds only "positive".
        assertFalse(dialog.isAdded)

        // A dismissal without a button reports a cancel.
        val other = ConfirmDialog.create(ConfirmDialog.Param(message = Text.of("内容")))
        other.onCancel = { events += "cancel" }
        other.show(activity.supportFragmentManager, "other")
        shadowOf(Looper.getMainLooper()).idle()
        // dismiss() is called from code with no button pressed; the list still holds the earlier
        // entry, so the order of the two events is checked too.
        other.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("positive", "cancel"), events)
    }
}
