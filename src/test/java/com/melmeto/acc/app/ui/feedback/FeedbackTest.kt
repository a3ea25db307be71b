/*
 * Exercises the feedback screen against AppLauncher.server. It checks that the FAQ list loads and
 * that a message with contact details and one picked image reaches the server. It also checks that
 * a send while signed out opens the login page instead. The image pick is answered with a content
 * uri served by Gallery, which points every query at one temporary PNG, so the upload can be
 * compared byte for byte with that file. The server's feedback count is read before sending, so
 * the checks hold whatever earlier tests have sent.
 */
package com.melmeto.acc.app.ui.feedback

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.melmeto.acc.api.signIn
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.ui.login.sms.LoginRegisterActivity
import com.melmeto.acc.app.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun serve() {
            AppLauncher.server
        }

        /**
         * Created lazily once per class: a 4x4 bitmap compressed to PNG in a temp file, shared by
         * Gallery's answers and the final byte comparison.
         */
        private val picture by lazy {
            File.createTempFile("shot", ".png").apply {
                outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }

    /** The gallery as the picker answers it: a content uri whose file path MediaStore gives. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.Files.FileColumns.DATA)).apply { addRow(arrayOf(picture.path)) }
        override fun getType(uri: Uri): String = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun theFaqLoadsAndAMessageWithAPictureIsSentOnlyWhenLoggedIn() {
        runBlocking { signIn("13900000041") }
        Robolectric.setupContentProvider(Gallery::class.java, "gallery")
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // The FAQ loads asynchronously; two items is the count this server returns.
        waitFor("the FAQ") { activity.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 2 }

        activity.type(R.id.et_feedback, "加速后卡顿")
        activity.type(R.id.et_contact_info, "qq 123")
        activity.findViewById<View>(R.id.iv_feedback).performClick()
        // The picker intent is taken from the activity's started-for-result queue and answered
        // directly, so no picker activity runs.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery/1")))
        waitFor("the picture") { activity.findViewById<RecyclerView>(R.id.rv_feedback_image).adapter!!.itemCount == 1 }
        val sent = AppLauncher.server.feedback.size
        activity.findViewById<View>(R.id.tv_commit).performClick()
        waitFor("the feedback") { ShadowToast.getTextOfLatestToast() == "反馈成功" }
        val feedback = AppLauncher.server.feedback.last()
        assertEquals(sent + 1, AppLauncher.server.feedback.size)
        assertEquals("加速后卡顿", feedback.content)
        assertEquals("qq 123", feedback.contact)
        // The single uploaded image must equal the temp file's bytes, which shows the uri was
        // resolved through the DATA path.
        assertEquals(picture.readBytes().toList(), feedback.images.single().toList())

        // Clearing the stored account makes the same button route to login; the unchanged count at
        // the end shows nothing more was sent.
        AccountPref.clear()
        activity.findViewById<View>(R.id.tv_commit).performClick()
        waitFor("the login page") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginRegisterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(sent + 1, AppLauncher.server.feedback.size)
    }
}
