/*
 * Drives AccelerateRoutine against AppLauncher.server and a NodeServer on loopback. Before each
 * test, setUp reports a Wi-Fi-only network and tells the server which node port to hand out; after
 * each test, tearDown closes the node. The first test goes through token, node query, speed test,
 * line choice and the acceleration request, then checks the error codes after finish. The second
 * gives selectBestLine fixed test results and checks which line id it picks.
 */
package com.melmeto.acc.app.accelerate

import com.melmeto.acc.api.data.request.NodeTestResult
import com.melmeto.acc.api.data.response.AccelerateResponse
import com.melmeto.acc.api.data.response.NodeQueryResponse
import com.melmeto.acc.api.signIn
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.repositories.AccelerateRoutine
import com.melmeto.acc.app.data.repositories.NetworkIpInfo
import com.mineza.vpn.setNetworks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import node.NodeServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/** One acceleration's routine against the server and node stand-ins, and its choice of line. */
@RunWith(RobolectricTestRunner::class)
class AccelerateRoutineTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own NodeServer, and setUp
     * copies that server's port every time.
     */
    private val node = NodeServer(NODE_TOKEN)

    @Before
    fun setUp() {
        setNetworks(RuntimeEnvironment.getApplication(), wifi = true, mobile = false)
        AppLauncher.server.nodePort = node.port
    }

    @After
    fun tearDown() {
        node.close()
    }

    /** Robolectric's clock stands still by itself, and the node tester paces its probes by it. */
    private suspend fun <T> withClockRunning(block: suspend () -> T): T {
        val running = AtomicBoolean(true)
        // The daemon thread moves the clock 20 ms for each 20 ms of real sleep, so paced probes
        // advance at about real speed. The finally block stops and joins it even when the block
        // throws.
        val ticker = thread(isDaemon = true) {
            while (running.get()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(20))
                Thread.sleep(20)
            }
        }
        try {
            return block()
        } finally {
            running.set(false)
            ticker.join()
        }
    }

    /**
     * Game 101 in Normal mode, in region 1 unless a test asks for another.
     */
    private fun routine(region: Int = 1) = AccelerateRoutine(101, region, AccelerateMode.Normal, true, "session")

    @Test
    fun routineTestsTheNodeOverLoopbackAndGetsItsLine() = runBlocking(Dispatchers.IO) {
        signIn("13900000201")
        val routine = routine()
        routine.generateAccelerateToken()
        assertEquals("30001", routine.queryMobileIpIfNeed().code)

        val nodes = routine.queryAccelerateNodes(1)
        assertEquals("0", nodes.code)
        val query = nodes.response!!.data as NodeQueryResponse
        val wifi = NetworkIpInfo(null, "WIFI", query.clientIp, null, 0)
        // All tested lines are flattened into one list. The speed test runs while the clock ticks,
        // with the Wi-Fi info passed for both network arguments.
        val results = withClockRunning { routine.speedTest(query.testToken!!, query.linePo!!.flatten(), true, null, wifi, wifi) }
        val tested = results.single().single()
        assertEquals(1, tested.lineId)
        assertEquals("127.0.0.1", tested.tcpIp)
        assertEquals(node.port, tested.tcpPort)
        // A null delay counts as -1 here, so the check fails when no probe got an answer.
        assertTrue("the node answered its probes: ${tested.tcpDelay}", (tested.tcpDelay?.toInt() ?: -1) >= 0)
        assertEquals("0", tested.tcpPacketLossRate)

        // The single tested line, which has no packet loss, is chosen as line id 1.
        val best = routine.selectBestLine(results, query.tcpLimitDelay, query.udpLimitDelay, null, null, 1)
        assertEquals(1, best)
        val accelerated = routine.requestAccelerate(results, null, best, null, query.testToken!!, 1)
        assertEquals("0", accelerated.code)
        assertEquals(node.port, (accelerated.response!!.data as AccelerateResponse).getTcpLink()!!.firstPort)
        // the test token was used up by the request
        assertEquals("2000", routine.requestAccelerate(results, null, best, null, query.testToken!!, 1).code)

        // A routine for region 3 gets code "2000" from its node query. After finish, both the
        // finished routine and a new region-1 routine get "10001".
        assertEquals("2000", routine(region = 3).apply { generateAccelerateToken() }.queryAccelerateNodes(1).code)
        routine.finish()
        assertEquals("10001", routine.queryAccelerateNodes(1).code)
        assertEquals("10001", routine().queryAccelerateNodes(1).code)
    }

    /**
     * Builds one tested line with IPs 10.0.0.id and port 7000. The caller gives the udp delay, and
     * the udp loss and tcp delay default to "0" and "20". The other fields are fixed.
     */
    private fun line(id: Int, udpDelay: String?, udpLoss: String? = "0", tcpDelay: String? = "20") = listOf(
        NodeTestResult(id, "", 0, "WIFI", 1, "t", null, null, "10.0.0.$id", 7000, tcpDelay, "0", "10.0.0.$id", 7000, udpDelay, udpLoss)
    )

    @Test
    fun bestLineHasTheLowestUdpDelayAmongLinesWithinTheLimits() {
        val routine = routine()
        // Both delay limits are 100, and line id 2 wins with a udp delay of 30 against 50.
        assertEquals(2, routine.selectBestLine(listOf(line(1, "50"), line(2, "30")), 100, 100, null, null, 1))
        // A udp loss of 71 drops line id 2, while the next case shows that a loss of 70 still
        // qualifies.
        assertEquals(1, routine.selectBestLine(listOf(line(1, "50"), line(2, "30", udpLoss = "71")), 100, 100, null, null, 1))
        assertEquals(1, routine.selectBestLine(listOf(line(1, "50", udpLoss = "70"), line(2, "60")), 100, 100, null, null, 1))
        // A tcp delay of 101 is over its limit of 100, so line id 2 is left out despite its lower
        // udp delay.
        assertEquals(1, routine.selectBestLine(listOf(line(1, "50"), line(2, "30", tcpDelay = "101")), 100, 100, null, null, 1))
        assertEquals(1, routine.selectBestLine(listOf(line(1, "50"), line(2, "130")), 100, 100, null, null, 1))
        // When every line's udp delay is over the limit, the answer is -1.
        assertEquals(-1, routine.selectBestLine(listOf(line(1, "150"), line(2, "130")), 100, 100, null, null, 1))
        // Picking a line leaves the routine unfinished.
        assertFalse(routine.finished)
    }

    private companion object {
        /** The data file's node token (stubs/appserver/appserver.json). */
        const val NODE_TOKEN = "line-1"
    }
}
