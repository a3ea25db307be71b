/*
 * Toggles the TemplateManager's display when invoked. If it is showing, it hides and calls
 * onShowChanged directly; otherwise NZUtils.showAuxClicks gets gameId, type and the callback.
 */
package com.melmeto.acc.app.utils

import template.TemplateManager

internal class ToggleAuxClicksAction(
    private val manager: TemplateManager,
    private val onShowChanged: () -> Unit,
    private val gameId: Int,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        if (manager.isShowing()) {
            manager.hide()
            onShowChanged()
        } else {
            NZUtils.showAuxClicks(gameId, type, onShowChanged)
        }
    }
}
