/*
 * Loads the type 14 auxiliary tool for a game into the CooldownTimerController, then calls
 * NZUtils.finishCooldownLoading from finally.
 */
package com.melmeto.acc.app.utils

import com.melmeto.acc.api.GameApiFacade
import com.melmeto.acc.common.utils.util.ToastUtil
import app.cooldown.CooldownTimerController

suspend fun loadTemplateAndShowCooldown(
    gameId: Int,
    manager: CooldownTimerController,
    onShowChanged: () -> Unit
) {
    try {
        try {
            val response = GameApiFacade.instance.getAuxiliaryToolOfType(gameId, 14)
            val item = response.data?.firstOrNull()
            if (item != null) {
                // The raw config string is saved together with gameId.
                manager.saveCooldown(item.config, gameId)
            } else {
                if (!response.isSucceed) {
                    ToastUtil.showToast(response.message)
                }
                manager.saveCooldown(null, gameId)
            }
        } catch (e: Exception) {
            // Unlike the empty-response path, an exception resets the controller's storage instead
            // of saving null.
            ToastUtil.showToast("无法加载模板:未知异常")
            manager.resetStorage()
        }
    } finally {
        NZUtils.finishCooldownLoading(manager, onShowChanged)
    }
}
