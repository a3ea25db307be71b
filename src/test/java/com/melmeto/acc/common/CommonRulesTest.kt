/*
 * Checks small rules of the common layer, one test each. These cover IP address conversion and
 * IPv4/TCP checksum checks on a fixed packet, a once-per-interval throttle and a rapid-click
 * counter, and an alarm task that reports a value leaving its range. The remaining tests cover
 * blocking task waits that refuse the main thread and assertion helpers that log and return their
 * check. ThrottleGuard keeps its last call time in a static field, so its test resets that field
 * first; the assertion test clears ShadowLog for the same reason.
 */
package com.melmeto.acc.common

import android.os.Looper
import app.net.IpUtils
import app.net.ThrottleGuard
import app.task.Tasks
import com.melmeto.acc.common.utils.util.Alarm
import com.melmeto.acc.common.utils.util.AlarmTask
import com.melmeto.acc.common.utils.util.Assertion
import com.melmeto.acc.common.utils.util.ClickCounter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import tcpip.Packet
import tcpip.TransportPacket
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.time.Duration.Companion.milliseconds

/** The rules the common layer's helpers rest on: checksums, throttles, counters, tasks, checks. */
@RunWith(RobolectricTestRunner::class)
class CommonRulesTest {

    /** IPv4 10.0.0.2 -> 93.184.216.34, TCP 40000 -> 443, payload "hi"; checksums 0xe8bd, 0x6988. */
    private fun tcpPacket() = "4500002a123440004006e8bd0a0000025db8d8229c4001bb00000001000000005018ffff698800006869"
        .chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun ipAddressesAndChecksums() {
        assertEquals(0xC0A80001.toInt(), IpUtils.toIpInt("192.168.0.1"))
        assertEquals("192.168.0.1", IpUtils.toIpString(0xC0A80001.toInt()))
        // A leading zero in an octet makes the address fail the IPv4 check.
        assertFalse(IpUtils.isIpv4("192.168.01.1"))
        assertTrue(IpUtils.isIpv6("fe80::1"))

        val ip = Packet(tcpPacket(), 0)
        assertEquals("93.184.216.34", ip.getHost())
        assertTrue(IpUtils.verifyIpChecksum(ip))
        assertTrue(IpUtils.verifyTransportChecksum(ip, TransportPacket(ip)))

        // Changing a payload byte leaves the IP header checksum valid, since it covers only the
        // header, but breaks the TCP checksum, which covers the payload.
        val broken = tcpPacket().also { it[41] = 'x'.code.toByte() }
        val brokenIp = Packet(broken, 0)
        assertTrue(IpUtils.verifyIpChecksum(brokenIp))
        assertFalse(IpUtils.verifyTransportChecksum(brokenIp, TransportPacket(brokenIp)))
    }

    @Test
    fun throttleAndClickCounter() {
        // Resetting the static last-call time lets the first check pass; the second, made right
        // after, falls inside the interval.
        ThrottleGuard.lastCallMillis = 0L
        assertTrue(ThrottleGuard.isIntervalElapsed())
        assertFalse(ThrottleGuard.isIntervalElapsed())

        // With ClickCounter(3, 10_000), the first two calls return false, the third returns true,
        // and the count is back to 0 afterwards.
        val counter = ClickCounter(3, 10_000)
        assertFalse(counter.isRapidClick())
        assertFalse(counter.isRapidClick())
        assertEquals("一", counter.clickText) // clicks still needed
        assertTrue(counter.isRapidClick())
        assertEquals(0, counter.getClickCount())
    }

    @Test
    fun alarmLeavingItsRangeIsReportedOnce() {
        // @Volatile because AlarmTask reads remainingMs from another thread while the test writes
        // it.
        val alarm = object : Alarm {
            @Volatile
            override var remainingMs = 500L
        }
        val reported = CountDownLatch(1)
        var calls = 0
        // With range 0..1000 and a 20 ms poll, 500 stays inside the range and 5000 leaves it.
        val task = AlarmTask("test", 0..1000, 20.milliseconds) { id, _ ->
            calls++
            assertEquals(7, id)
            reported.countDown()
        }
        task.add(7, alarm)
        // While the value stays in range, no report comes.
        Thread.sleep(100)
        assertEquals(0, calls)
        alarm.remainingMs = 5000L
        assertTrue(reported.await(5, TimeUnit.SECONDS))
        // The extra wait gives later polls a chance to report again; calls staying at 1 shows the
        // report comes once.
        Thread.sleep(100)
        assertEquals(1, calls)
    }

    @Test
    fun tasksRunAsyncAndAwaitOffTheMainThread() {
        var result: Any? = null
        var failure: Throwable? = null
        // Runs on a background thread, where await is allowed; the task's exception arrives
        // wrapped in ExecutionException.
        thread {
            result = Tasks.await(Tasks.runAsync { 42 })
            try {
                Tasks.await(Tasks.runAsync { throw IOException("boom") })
            } catch (e: ExecutionException) {
                failure = e.cause
            }
        }.join()
        assertEquals(42, result)
        assertTrue(failure is IOException)

        assertSame(Looper.getMainLooper(), Looper.myLooper())
        // On the main looper, await throws IllegalStateException instead of blocking.
        val onMain = runCatching { Tasks.await(Tasks.runAsync { 1 }) }.exceptionOrNull()
        assertTrue(onMain is IllegalStateException)
    }

    @Test
    fun assertionsReportAndReturnTheCheck() {
        ShadowLog.clear()
        assertTrue(Assertion.assertNotNullOrEmpty(listOf(1)))
        assertTrue(ShadowLog.getLogsForTag("Assertion").isEmpty())
        assertFalse(Assertion.assertNotNullOrEmpty(emptyList<Int>()))
        assertFalse(Assertion.notNull(null, "missing game"))
        // The test runs on the main looper thread (asserted above), so this check fails and logs.
        assertFalse(Assertion.assertNotMainThread())
        val logs = ShadowLog.getLogsForTag("Assertion")
        // The passing check logs nothing, so three failures leave three entries in call order, and
        // index 1 is the notNull message.
        assertEquals(3, logs.size)
        assertTrue(logs[1].msg.contains("missing game"))
    }
}
