package com.melmeto.acc.app.utils

import app.cooldown.CooldownTimerController
import auxiliary.AuxiliaryTools
import auxiliary.SkillRangeManager
import com.melmeto.acc.app.App
import floating.FloatingWindow
import floating.ToggleHelper
import helper.CaptureHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import privacy.AppContext
import template.TemplateManager

/**
 * App-wide helpers. The auxiliary tools' part loads a tool's template for a game from the server
 * off the main thread (the managers read and write files there) and then shows the tool.
 */
object NZUtils {

    @JvmStatic
    fun showAuxClicks(gameId: Int, type: Int, onShowChanged: () -> Unit) {
        val manager = AuxiliaryTools.getInstance().templateManager
        App.scope.launch(Dispatchers.IO) { loadTemplateAndShowClick(gameId, type, manager, onShowChanged) }
    }

    @JvmStatic
    fun showAuxCooldown(gameId: Int, onShowChanged: () -> Unit) {
        val manager = AuxiliaryTools.getInstance().cooldownManager
        App.scope.launch(Dispatchers.IO) { loadTemplateAndShowCooldown(gameId, manager, onShowChanged) }
    }

    @JvmStatic
    fun showAuxSkillRange(gameId: Int, onShowChanged: () -> Unit) {
        val manager = AuxiliaryTools.getInstance().skillRangeManager
        App.scope.launch(Dispatchers.IO) { loadTemplateAndShowSkillRange(gameId, manager, onShowChanged) }
    }

    /** The template of that type is open in the manager; the overlay shows its markers. */
    @JvmStatic
    fun finishLoading(manager: TemplateManager, type: Int, onShowChanged: () -> Unit) =
        showLoaded(manager, onShowChanged)

    @JvmStatic
    fun finishCooldownLoading(manager: CooldownTimerController, onShowChanged: () -> Unit) =
        showLoaded(manager, onShowChanged)

    @JvmStatic
    fun finishSkillRangeLoading(manager: SkillRangeManager, onShowChanged: () -> Unit) =
        showLoaded(manager, onShowChanged)

    /** Shows the tool on the main thread, or asks for the overlay permission it lacks. */
    private fun showLoaded(window: FloatingWindow, onShowChanged: () -> Unit) {
        CaptureHelper.runOnMainThread {
            if (!window.isShowing) {
                if (window.canShow(AppContext.get())) {
                    window.show()
                } else {
                    ToggleHelper.requestPermission(AppContext.get())
                }
            }
            onShowChanged()
        }
    }
}
