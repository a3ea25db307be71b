/*
 * Wraps a crash record as a user-log point, posts it under id 20, then logs it.
 */
package com.melmeto.acc.app.data

import com.melmeto.acc.app.data.point.MyCrashPoint
import com.melmeto.acc.app.data.point.UserLogPoint
import com.melmeto.acc.common.utils.util.NZLog

internal suspend fun sendCrashLog(point: MyCrashPoint) {
    val buried = UserLogPoint.crash(point)
    BuriedPointUtil.postToServer(20, buried)
    NZLog.d("UserLog", "上报用户崩溃(CrashHandler): $point")
}
