/*
 * Runs a real DownloadTask against a loopback FileServer under Robolectric. It checks that the
 * stored record, the task status and the file on disk move together through start, pause, resume,
 * completion and delete. A second test feeds an OkDownloadListenerWrapper its events directly and
 * checks the order in which a named listener receives them. Each test starts with
 * DownloadTestKit.initDownloads, so no library instance or download rows remain from an earlier
 * test. State is then observed by polling the database, with the main looper idled between reads.
 */
package com.melmeto.acc.app.download

import app.download3.DownloadConfig
import app.download3.DownloadTask
import com.melmeto.acc.app.data.db.DownloadDatabase
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.download.DownloadTestKit.await
import com.melmeto.acc.app.download.DownloadTestKit.awaitRecord
import com.liulishuo.okdownload.SpeedCalculator
import com.melmeto.acc.download.core.cause.EndCause
import com.melmeto.acc.download.listener.OkDownloadListenerWrapper
import com.melmeto.acc.download.listener.TaskListener
import com.melmeto.acc.download.utils.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.TaskRegistry
import speed.TaskSpeed
import java.io.File
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Job 1: a download starts, reports progress, pauses, resumes and finishes; its record follows; delete removes all. */
@RunWith(RobolectricTestRunner::class)
class DownloadTaskTest {

    @Test
    fun downloadPauseResumeFinishAndDelete() = FileServer(holdFirst = true).use { server ->
        DownloadTestKit.initDownloads()
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "dl")
        val url = server.url("g.apk")
        runBlocking(Dispatchers.IO) {
            // The row is stored in IDLE before the task exists, and awaitRecord finds it later by
            // url, so each state the task reaches is read back from this same record.
            DownloadDatabase.getInstance().downloadDao()
                .upsert(DownloadEntity(0, 3, 9, 1, url, dir.path, "g.apk", Status.IDLE.name, 0, 0, 0, 0))
        }
        // One connection makes the first request a whole-file request from byte 0, which is the
        // only kind FileServer holds halfway; the 20 ms interval makes progress reach the record
        // quickly.
        val task = DownloadTask(url, dir, "g.apk", DownloadConfig(connectionCount = 1, progressCallbackIntervalMillis = 20))

        task.start()
        // Progress came in and the server holds the second half: the record shows it running.
        val running = awaitRecord(url) { it?.statusName == "RUNNING" && it.averageBytePerSecond > 0 }!!
        // The total length is known from the response's length header even though only half of the
        // body has arrived.
        assertEquals(server.bytes.size.toLong(), running.totalLength)
        assertEquals(Status.RUNNING, task.getStatus2())

        task.pause()
        // The server is released only after the record shows IDLE, so the pause is seen while the
        // first request is still stuck at half the file.
        val paused = awaitRecord(url) { it?.statusName == "IDLE" }!!
        server.release()
        assertEquals(Status.IDLE, task.getStatus2())
        // The server sent half before holding: with 262144 bytes, at most 131072 can have been
        // written, so the paused length lies strictly between 0 and the full size.
        assertTrue(paused.downloadedLength in 1 until server.bytes.size)

        // Resuming asks for the rest of the file only.
        task.start()
        val done = awaitRecord(url) { it?.statusName == "COMPLETED" }!!
        assertEquals(server.bytes.size.toLong(), done.downloadedLength)
        // A byte-for-byte match proves the resumed range was written at the offset where the
        // paused part ended.
        assertArrayEquals(server.bytes, File(dir, "g.apk").readBytes())

        task.delete("test", true)
        // Waits for the row to disappear, since getByUrl returns null once the record is removed.
        awaitRecord(url) { it == null }
        assertFalse(File(dir, "g.apk").exists())
        assertNull(TaskRegistry.findTaskByUrl(url))
    }

    /** Events that come in quick succession reach a named listener in that order, even when it is slow. */
    @Test
    fun eventsReachTheListenersInTheOrderTheyCame() {
        DownloadTestKit.initDownloads()
        // Port 9 on loopback is never contacted; the task is only the subject of events fed to the
        // wrapper by hand.
        val task = DownloadTask("http://127.0.0.1:9/order.apk", File(RuntimeEnvironment.getApplication().filesDir, "dl"), "order.apk", null)
        // A synchronized list, because the listener may be called on a thread other than the
        // test's.
        val seen = Collections.synchronizedList(mutableListOf<String>())
        val ended = CountDownLatch(1)
        val wrapper = OkDownloadListenerWrapper()
        wrapper.putListener("probe", object : TaskListener {
            override fun onTaskStart(task: DownloadTask) {
                // A slow first callback: if later events were delivered without waiting for it,
                // progress would be recorded before start.
                Thread.sleep(200)
                seen.add("start")
            }
            override fun onTaskPending(task: DownloadTask) {}
            override fun onProgress(task: DownloadTask, taskSpeed: TaskSpeed) { seen.add("progress") }
            override fun onTaskEnd(task: DownloadTask, cause: EndCause, e: Exception?, taskSpeed: TaskSpeed) {
                seen.add("end")
                ended.countDown()
            }
            override fun onTaskDeleted(task: DownloadTask) {}
        })
        val speed = TaskSpeed(SpeedCalculator())
        wrapper.onTaskStart(task)
        repeat(2) { wrapper.onProgress(task, speed) }
        wrapper.onTaskEnd(task, EndCause.COMPLETED, null, speed)
        // The latch lets the assertion wait until onTaskEnd has run, wherever the wrapper delivers
        // it; a false result after five seconds fails the test.
        assertTrue(ended.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("start", "progress", "progress", "end"), seen)
    }
}
