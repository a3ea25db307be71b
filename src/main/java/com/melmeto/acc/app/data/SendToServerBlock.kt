/*
 * Suspending pass-through to BuriedPointUtil.postToServer with the same id and data.
 */
package com.melmeto.acc.app.data

internal suspend fun sendToServerBlock(id: Int, data: Any?) {
    BuriedPointUtil.postToServer(id, data)
}
