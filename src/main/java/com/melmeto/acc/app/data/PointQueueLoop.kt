/*
 * Endlessly takes pending points from the blocking queue and posts each one, blocking the calling
 * thread until that post finishes.
 */
package com.melmeto.acc.app.data

import kotlinx.coroutines.runBlocking

// 阻塞取出待发送的埋点，逐个上报
internal object PointQueueLoop : () -> Unit {
    override fun invoke() {
        while (true) {
            val point = BuriedPointUtil.pendingQueue().take()
            runBlocking {
                BuriedPointUtil.postToServer(point.id, point.data)
            }
        }
    }
}
