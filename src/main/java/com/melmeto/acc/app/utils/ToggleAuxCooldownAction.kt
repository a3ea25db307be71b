/*
 * Toggles the CooldownTimerController when invoked. If it is showing, it hides and calls
 * onShowChanged at once; otherwise NZUtils.showAuxCooldown receives gameId and the callback.
 */
package com.melmeto.acc.app.utils

import app.cooldown.CooldownTimerController

internal class ToggleAuxCooldownAction(
    private val manager: CooldownTimerController,
    private val onShowChanged: () -> Unit,
    private val gameId: Int
) : () -> Unit {
    override fun invoke() {
        if (manager.isShowing()) {
            manager.hide()
            onShowChanged()
        } else {
            NZUtils.showAuxCooldown(gameId, onShowChanged)
        }
    }
}
