/*
 * Emits VpnManager2.isRunning(typeId) every 500 ms for type 1 and false for other types, until the
 * collector is cancelled.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.net.vpn.VpnManager2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.emitVpnState(type: Int, typeId: Int) {
    while (true) {
        val isVpnRunning = if (type == 1) {
            VpnManager2.isRunning(typeId)
        } else {
            false
        }

        emit(isVpnRunning)
        delay(500) // 每 500ms 轮询一次
    }
}
