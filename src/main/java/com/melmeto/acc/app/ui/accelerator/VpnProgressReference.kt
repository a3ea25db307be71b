/*
 * Adapts onVpnProgressChanged into a suspending one-Int function that forwards the progress value.
 */
package com.melmeto.acc.app.ui.accelerator

internal class VpnProgressReference(private val receiver: AcceleratorViewModel3) : suspend (Int) -> kotlin.Unit {
    override suspend fun invoke(p1: Int) = receiver.onVpnProgressChanged(p1)
}
