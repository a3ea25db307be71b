/*
 * Toggles the SkillRangeManager when invoked. If it is showing, it hides and calls onShowChanged
 * directly; otherwise NZUtils.showAuxSkillRange receives gameId and the callback.
 */
package com.melmeto.acc.app.utils

import auxiliary.SkillRangeManager

internal class ToggleAuxSkillRangeAction(
    private val manager: SkillRangeManager,
    private val onShowChanged: () -> Unit,
    private val gameId: Int
) : () -> Unit {
    override fun invoke() {
        if (manager.isShowing()) {
            manager.hide()
            onShowChanged()
        } else {
            NZUtils.showAuxSkillRange(gameId, onShowChanged)
        }
    }
}
