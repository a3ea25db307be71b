/*
 * Follows a GameActionView bound to game 1 through a whole download while its label changes. The
 * test seeds the game database, shows the view in a Robolectric activity, and drives it with label
 * clicks. Download state comes from rows the test writes and from a held FileServer response. Each
 * step waits for the stored record and then for the exact label text, because both are updated
 * asynchronously.
 */
package com.melmeto.acc.app.download

import android.app.Dialog
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melmeto.acc.api.data.response.GameInfo
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.db.DownloadDatabase
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.db.UpdateEntity
import com.melmeto.acc.app.data.db.UpdateGameLocal
import com.melmeto.acc.app.download.DownloadTestKit.await
import com.melmeto.acc.app.download.DownloadTestKit.awaitRecord
import com.melmeto.acc.app.ui.component.custom.GameActionView
import com.melmeto.acc.app.ui.component.custom.GameActionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Job 3: a game's action button offers download (with its confirm), shows a running download and
 * pauses it on click, resumes it, offers install when it finished, and offers accelerate once
 * the game is installed.
 */
@RunWith(RobolectricTestRunner::class)
class GameActionViewTest {

    @Test
    fun buttonFollowsTheGameDownload() = FileServer(holdFirst = true).use { server ->
        DownloadTestKit.initDownloads()
        val app = RuntimeEnvironment.getApplication()
        val games = GameDatabase.getInstance().gameDao()
        runBlocking(Dispatchers.IO) {
            GameDatabase.getInstance().clearAllTables()
            // Game 1 and its update row are what the view reads after bind with id 1.
            games.saveAll(listOf(GameInfo(1, "G", "com.g", null, null, emptyList(), null)))
            games.upsertUpdates(listOf(UpdateEntity(1, 5, 0)))
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = GameActionView(activity)
        activity.setContentView(view)
        // Binding to game id 1 ties the label to the rows seeded above.
        view.bind(activity, GameActionViewModel(), 1)
        val label = view.findViewById<TextView>(R.id.tv_action)

        // Labels are compared as exact strings, so any change to their text resources breaks these
        // waits.
        await("download offered") { label.text == "下载" }
        label.performClick()
        await("the download confirm") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val confirm = ShadowDialog.getLatestDialog() as Dialog
        assertEquals("G", confirm.findViewById<TextView>(R.id.tv_name).text)
        // Dismissing instead of confirming means no download starts from the dialog; the record
        // inserted next stands in for it.
        confirm.dismiss()

        // The game's download record, paused before it began.
        val dir = File(app.filesDir, "dl")
        val url = server.url("g.apk")
        runBlocking(Dispatchers.IO) {
            DownloadDatabase.getInstance().downloadDao()
                .upsert(DownloadEntity(0, 1, 1, 5, url, dir.path, "g.apk", "IDLE", 0, 0, 0, 0))
        }
        // Nothing is called on the view here; its label changes only because the row was inserted.
        await("resume offered") { label.text == "继续" }
        label.performClick()
        awaitRecord(url) { it?.statusName == "RUNNING" }
        // The server holds the first response at half, so the download stays running long enough
        // for a percentage label.
        await("progress shown") { label.text.endsWith("%") }

        // Clicking while the download runs pauses it, and the record goes back to IDLE.
        label.performClick()
        awaitRecord(url) { it?.statusName == "IDLE" }
        await("resume offered again") { label.text == "继续" }
        // Released only after the pause, so the resumed request is served in full.
        server.release()

        label.performClick()
        awaitRecord(url) { it?.statusName == "COMPLETED" }
        await("install offered") { label.text == "安装" }

        // A local entry for game 1 moves the label from install to accelerate.
        runBlocking(Dispatchers.IO) { games.upsertLocals(listOf(UpdateGameLocal(1, true, 5, 0L))) }
        await("accelerate offered") { label.text == "加速" }
    }
}
