/*
 * Holds one buried config record, where canBuried just mirrors the valve flag.
 */
package com.melmeto.acc.api.data.response

data class BuriedConfig(
    val id: Int,
    val time: Long,
    val valve: Boolean,
    val content: String?
) {
    val canBuried get() = valve
}
