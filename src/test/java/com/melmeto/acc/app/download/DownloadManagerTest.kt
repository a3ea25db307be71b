/*
 * Drives DownloadManagerActivity against a local file server and checks a download record through
 * one lifecycle. An idle record is written to the database before the activity starts; the test
 * then starts and pauses all downloads, retries while the VPN flag is set, which needs a confirmed
 * dialog, and deletes the record after a second confirmation. Each step waits on both the database
 * record and the first list row, since they update separately.
 */
package com.melmeto.acc.app.download

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.db.DownloadDatabase
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.download.DownloadTestKit.await
import com.melmeto.acc.app.download.DownloadTestKit.awaitRecord
import com.melmeto.acc.app.ui.download.DownloadManagerActivity
import com.mineza.vpn.service.WuVpnService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Job 2: the download manager lists a record with its progress; start all, pause all, a retry
 * that asks first while the VPN runs, and delete after a confirm.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {

    /**
     * RecyclerView attaches children only during layout, so each read measures and lays out the
     * list at 1080 by 1920 to get a first row that matches the adapter's current data.
     */
    private fun row(list: RecyclerView): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(0)
    }

    /**
     * Null when the row or the view is missing, so await keeps polling instead of throwing.
     */
    private fun text(view: View?, id: Int) = view?.findViewById<TextView>(id)?.text?.toString()

    /**
     * The message is checked before pressing the positive button, so the wrong dialog cannot be
     * confirmed.
     */
    private fun confirmLatestDialog(message: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains(message))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun listStartPauseRetryAndDelete() = FileServer(holdFirst = true).use { server ->
        DownloadTestKit.initDownloads()
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "dl")
        val url = server.url("other.bin")
        runBlocking(Dispatchers.IO) {
            // Zero lengths for an idle record give the row's "0 B/0 B" progress.
            DownloadDatabase.getInstance().downloadDao()
                .upsert(DownloadEntity(0, 3, 5, 1, url, dir.path, "other.bin", "IDLE", 0, 0, 0, 0))
        }
        val activity = Robolectric.buildActivity(DownloadManagerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val allControl = activity.findViewById<TextView>(R.id.tv_all_control)

        await("the row") { text(row(list), R.id.bt_download) == "继续" }
        assertEquals("other.bin", text(row(list), R.id.tv_title))
        assertEquals("0 B/0 B", text(row(list), R.id.tv_progress))

        assertEquals("全部开始", allControl.text)
        allControl.performClick()
        awaitRecord(url) { it?.statusName == "RUNNING" }
        await("the running row") { text(row(list), R.id.bt_download) == "暂停" && allControl.text == "全部暂停" }

        allControl.performClick()
        awaitRecord(url) { it?.statusName == "IDLE" }
        await("the paused row") { text(row(list), R.id.bt_download) == "继续" }
        server.release()

        // While the VPN runs, the row's retry asks before the download stops it.
        WuVpnService.running = true
        try {
            row(list)!!.findViewById<Button>(R.id.bt_download).performClick()
            await("the retry question") { ShadowDialog.getLatestDialog()?.isShowing == true }
            confirmLatestDialog("停止加速")
            awaitRecord(url) { it?.statusName == "COMPLETED" }
        } finally {
            WuVpnService.running = false
        }
        await("the finished row") { text(row(list), R.id.bt_download) == "安装" }
        // The file's full size, 256.0 KB, now shows as both downloaded and total.
        assertEquals("256.0 KB/256.0 KB", text(row(list), R.id.tv_progress))

        row(list)!!.findViewById<View>(R.id.iv_delete).performClick()
        // Waits for the dialog whose message mentions deleting, since the retry dialog may still
        // be the latest one.
        await("the delete question") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.contains("删除") == true }
        confirmLatestDialog("other.bin")
        awaitRecord(url) { it == null }
        await("the empty list") { list.adapter!!.itemCount == 0 }
        // Deleting the record also removes the downloaded file from disk.
        assertFalse(File(dir, "other.bin").exists())
    }
}
