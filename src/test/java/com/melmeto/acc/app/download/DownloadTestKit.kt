/*
 * Provides the shared fixtures for the download tests: a local HTTP file server, and helpers that
 * reset the download stack and wait on conditions. FileServer serves one random file and honours
 * Range headers. It can stall its first whole-file response so a test can pause a download at a
 * known point. DownloadTestKit.initDownloads must run first in each test. awaitRecord and await
 * then poll until a condition holds, and they drive Robolectric's main looper between tries.
 */
package com.melmeto.acc.app.download

import com.liulishuo.okdownload.OkDownload
import com.melmeto.acc.app.data.db.DownloadDatabase
import com.melmeto.acc.app.data.db.DownloadEntity
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import android.os.Looper
import registry.TaskRegistry
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * A loopback HTTP server serving one file with byte ranges. With [holdFirst], the first full
 * request sends half of the file and waits for [release] before the rest.
 */
class FileServer(size: Int = 256 * 1024, private val holdFirst: Boolean = false) : AutoCloseable {
    /**
     * A fixed seed gives the same bytes on every run; tests compare downloaded files against this
     * array.
     */
    val bytes: ByteArray = Random(7).nextBytes(size)
    private val hold = CountDownLatch(1)
    /**
     * Volatile because the handler runs on the server's threads; once set, no later request is
     * held.
     */
    @Volatile private var held = false
    /**
     * Port 0 lets the system pick a free port, which url reads back from the bound address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val range = ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split("-")
            val from = range?.get(0)?.toIntOrNull() ?: 0
            val to = range?.getOrNull(1)?.toIntOrNull() ?: (bytes.size - 1)
            ex.responseHeaders.add("Accept-Ranges", "bytes")
            ex.responseHeaders.add("Content-Type", "application/octet-stream")
            // Only a ranged request gets Content-Range and status 206; without a Range header the
            // whole file goes out with 200.
            if (range != null) ex.responseHeaders.add("Content-Range", "bytes $from-$to/${bytes.size}")
            // Inclusive range: 131072 to 262143 gives a length of 131072.
            val length = to - from + 1
            ex.sendResponseHeaders(if (range != null) 206 else 200, length.toLong())
            try {
                ex.responseBody.use { out ->
                    if (holdFirst && !held && from == 0 && length == bytes.size) {
                        held = true
                        out.write(bytes, 0, length / 2)
                        out.flush()
                        // The 20-second timeout stops an unreleased hold from blocking the handler
                        // thread forever.
                        hold.await(20, TimeUnit.SECONDS)
                        // Writes from length / 2 with a count of length - length / 2, so an odd
                        // length still sends every byte.
                        out.write(bytes, length / 2, length - length / 2)
                    } else {
                        out.write(bytes, from, length)
                    }
                }
            } catch (e: java.io.IOException) {
                // the client went away (a paused download)
            }
            ex.close()
        }
        start()
    }

    fun url(name: String) = "http://127.0.0.1:${server.address.port}/$name"

    fun release() = hold.countDown()

    override fun close() {
        // Releasing first lets a held handler finish before the server stops, instead of waiting
        // out its timeout.
        release()
        server.stop(0)
    }
}

object DownloadTestKit {
    /** What AppInit does for downloads: the library with its breakpoint store, and the app listener. */
    fun initDownloads() {
        // Clears OkDownload's static singleton through reflection, so an instance from an earlier
        // test is not reused.
        OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        TaskRegistry.init(RuntimeEnvironment.getApplication(), 5)
        TaskRegistry.setListener(GlobalDownloadListener())
        // A disk with room: the library checks free space before it writes.
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 20, 1 shl 20)
        // Every test starts with no download rows, so awaitRecord only sees records written by
        // that test.
        runBlocking(Dispatchers.IO) { DownloadDatabase.getInstance().clearAllTables() }
    }

    /** Waits, idling the main looper, until the record of [url] meets [condition]; returns it. */
    fun awaitRecord(url: String, condition: (DownloadEntity?) -> Boolean): DownloadEntity? {
        val dao = DownloadDatabase.getInstance().downloadDao()
        // After 20 seconds, check throws IllegalStateException naming the url and the last record
        // read.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            val record = runBlocking(Dispatchers.IO) { dao.getByUrl(url) }
            if (condition(record)) return record
            check(System.currentTimeMillis() < end) { "record of $url stayed $record" }
            // Work posted to Robolectric's main looper runs only when the test idles it; without
            // this, callbacks the download posts there would never run while this thread sleeps.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Same polling as awaitRecord, with the same 20-second limit, for conditions that are not
     * about a record; what names the condition in the failure message.
     */
    fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
