/*
 * Invoking it toggles the CrosshairManager, logs the manager class name, and then always calls
 * onShowChanged itself rather than handing the callback to NZUtils.
 */
package com.melmeto.acc.app.utils

import com.sollelin.auxiliarytools.ui.crosshair.CrosshairManager
import com.melmeto.acc.common.utils.util.NZLog

internal class ToggleAuxCrosshairAction(
    private val manager: CrosshairManager,
    private val onShowChanged: () -> Unit
) : () -> Unit {

    override fun invoke() {
        manager.toggle()
        NZLog.d(
            "AuxManager",
            "${manager.javaClass.simpleName} toggle finish, call onShowChanged $onShowChanged"
        )
        onShowChanged()
    }
}
