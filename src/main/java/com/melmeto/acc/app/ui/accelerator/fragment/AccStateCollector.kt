/*
 * Reacts to each list emitted by the accelerating view model. The first entry fills the three text
 * views, and entries whose id exceeds lastId are plotted on both charts. The caller-owned refs
 * carry state between emissions.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.common.utils.util.NZLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AcceleratingFragment.collectAccStates(
    lastId: Ref.IntRef,
    lastDelay: Ref.FloatRef,
    lastLossPacket: Ref.FloatRef,
) {
    getAcceleratingViewModelOf().s()
        .collectLatest { states ->
            val item = states.firstOrNull()
            item?.let {
                setTotalAccTextOf(it.promote)
                setTitleTextOf(it.delay)
                setStatusTextOf(it.lossPacket)
            }
            states
                .filter { it.id > lastId.element }
                .forEach { chartData ->
                    NZLog.d("AccFragment", "绘制数据: ${chartData.id}, lastId: ${lastId.element}. delay: ${chartData.delay}")
                    // An unparsable delay keeps the previous value, so the chart repeats its last
                    // point.
                    lastDelay.element = chartData.delay.toFloatOrNull() ?: lastDelay.element
                    updateLeftChartOf(lastDelay.element)
                    lastLossPacket.element = chartData.lossPacket.toFloatOrNull() ?: lastLossPacket.element
                    updateRightChartOf(lastLossPacket.element)
                }
            // An empty list resets lastId to -1, so the next list is fully plotted. For example,
            // lastId 5 and ids [7,6,5] plot 7 and 6, then store 7.
            lastId.element = item?.id ?: -1
        }
}
