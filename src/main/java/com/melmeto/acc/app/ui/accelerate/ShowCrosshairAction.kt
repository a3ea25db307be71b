/*
 * Toggles the crosshair through the given manager, then tells the fragment's adapter that all of
 * its data changed.
 */
package com.melmeto.acc.app.ui.accelerate

import com.sollelin.auxiliarytools.ui.crosshair.CrosshairManager

class ShowCrosshairAction(private val manager: CrosshairManager, private val fragment: AccelerateFragment) : Function0<Unit> {
    override fun invoke() {
        manager.toggle()
        fragment.adapter.notifyDataSetChanged()
    }
}
