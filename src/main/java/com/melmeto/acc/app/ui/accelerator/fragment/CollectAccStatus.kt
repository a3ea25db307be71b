/*
 * Collects the accelerator state lists from the fragment's view model and turns new entries into
 * delay and packet loss chart points. Three Ref holders keep state across emissions: the newest
 * drawn id, plus the last parsed delay and loss, which are reused when a string fails to parse.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.mineza.data.AccState
import com.melmeto.acc.common.utils.util.NZLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest

private suspend fun collectAccStatus(
    fragment: AcceleratorRunningFragment,
    lastId: Ref.IntRef,
    lastDelay: Ref.FloatRef,
    lastLossPacket: Ref.FloatRef,
) {
    fragment.viewModel.accStates().collectLatest { value: List<AccState> ->
        fragment.updateAccState(value.firstOrNull())

        // only entries newer than the last drawn one
        val newValues = value.filter { data -> data.id > lastId.element }
        // Reversed so that points are added oldest first, because the first entry is treated as
        // the newest.
        newValues.asReversed().forEach {
            NZLog.d(
                "AccFragment",
                "绘制数据: ${it.id}, lastId: ${lastId.element}. delay: ${it.delay}"
            )

            lastDelay.element = it.delay.toFloatOrNull() ?: lastDelay.element
            fragment.addDelayPoint(lastDelay.element)
            lastLossPacket.element = it.lossPacket.toFloatOrNull() ?: lastLossPacket.element
            fragment.addLossPacketPoint(lastLossPacket.element)
        }
        // An empty list resets this to -1, so the next emission draws every entry with an id above
        // -1.
        lastId.element = value.firstOrNull()?.id ?: -1
    }
}
