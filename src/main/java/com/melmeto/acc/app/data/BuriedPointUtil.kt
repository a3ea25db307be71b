package com.melmeto.acc.app.data

import com.melmeto.acc.api.BuriedService
import com.melmeto.acc.app.App
import com.melmeto.acc.app.data.point.AccelerateStatePoint
import com.melmeto.acc.app.data.point.AdStatePoint
import com.melmeto.acc.app.data.point.AppForegroundPoint
import com.melmeto.acc.app.data.point.ClickGamePoint
import com.melmeto.acc.app.data.point.GameExtraButtonPoint
import com.melmeto.acc.app.data.point.MyCrashPoint
import com.melmeto.acc.app.data.point.UserLogPoint
import com.melmeto.acc.common.utils.util.Assertion
import com.melmeto.acc.common.utils.util.JsonUtils
import com.melmeto.acc.common.utils.util.NZLog
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Tracking points: each point is queued with the server id of its kind and a sender thread posts
 * the queue, one point at a time, to [BuriedService].
 */
object BuriedPointUtil {
    const val ID_ACCELERATE_STATE = 1
    const val ID_APP_FOREGROUND = 2
    const val ID_CLICK_GAME = 3
    const val ID_AD_STATE = 4
    const val ID_EXTRA_BUTTON = 5
    const val ID_GAME_LIST = 13
    const val ID_USER_LOG = 20

    /** A point waiting for the sender thread. */
    class PendingPoint(val id: Int, val data: Any?)

    private val queue = LinkedBlockingQueue<PendingPoint>()

    init {
        thread(name = "BuriedPoint", isDaemon = true) { PointQueueLoop() }
    }

    internal fun pendingQueue(): BlockingQueue<PendingPoint> = queue

    /** Queues [point] under the server id of its kind; a point of no known kind is dropped. */
    fun report(point: Any) {
        val id = when (point) {
            is AccelerateStatePoint -> ID_ACCELERATE_STATE
            is AppForegroundPoint -> ID_APP_FOREGROUND
            is ClickGamePoint -> ID_CLICK_GAME
            is AdStatePoint -> ID_AD_STATE
            is GameExtraButtonPoint -> ID_EXTRA_BUTTON
            else -> {
                Assertion.fail(IllegalArgumentException("未知的埋点: ${point.javaClass.name}"))
                return
            }
        }
        queue.put(PendingPoint(id, point))
    }

    /** Reports a tap on a game's extra (notice or expand) button. */
    fun trackButton(point: GameExtraButtonPoint) = report(point)

    /** Where a game was clicked; reported in lower case. */
    enum class GameClickType { Button }

    /** Reports a click on a game's button, with the game read off the caller's thread. */
    fun trackGameClick(gameId: Int, type: GameClickType, state: GameClickState) {
        App.scope.launch(Dispatchers.IO) { sendGameClick(gameId, type, state) }
    }

    internal suspend fun queryGameById(gameId: Int) = loadGameOverview(gameId)

    /** Queues [message] as a line of the user's log. */
    fun report(message: String) {
        queue.put(PendingPoint(ID_USER_LOG, UserLogPoint.log(message)))
    }

    /** Sends [error], caught on [threadName], as a crash line of the user's log. */
    fun reportError(threadName: String, error: Throwable) {
        App.scope.launch(Dispatchers.IO) { sendCrashLog(MyCrashPoint(threadName, error)) }
    }

    /** Sends the crash of [threadName] before returning: the thread is about to end. */
    fun reportCrash(threadName: String, error: Throwable) {
        runBlocking { sendCrashLog(MyCrashPoint(threadName, error)) }
    }

    /** Sends the installed games' packages when they differ from the last ones sent. */
    fun reportInstalledGames(packages: List<String>) {
        App.scope.launch(Dispatchers.IO) { sendInstalledGames(packages) }
    }

    /** Sends [list] at once under [id]; a newer list makes the queued ones of that id stale. */
    internal suspend fun sendGameList(id: Int, list: List<String>) {
        queue.removeIf(PendingIdMatcher(id))
        sendToServerBlock(id, list)
    }

    internal suspend fun postToServer(id: Int, data: Any?) {
        val json = JsonUtils.toJsonString(data)
        try {
            BuriedService.buriedPoint(id.toString(), json)
        } catch (e: Exception) {
            NZLog.e("BuriedPoint", "埋点上报失败 $id: ${NZLog.getExceptionLine(e)}")
        }
    }
}
