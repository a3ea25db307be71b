/*
 * Loads the type 12 auxiliary tool for a game into the SkillRangeManager, falling back to a null
 * config on empty, failed or throwing requests. It finishes through
 * NZUtils.finishSkillRangeLoading in finally.
 */
package com.melmeto.acc.app.utils

import com.melmeto.acc.api.GameApiFacade
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.ToastUtil
import auxiliary.SkillRangeManager

suspend fun loadTemplateAndShowSkillRange(
    gameId: Int,
    manager: SkillRangeManager,
    onShowChanged: () -> Unit
) {
    try {
        try {
            val response = GameApiFacade.instance.getAuxiliaryToolOfType(gameId, 12)
            val item = response.data?.firstOrNull()
            if (item != null) {
                manager.loadTemplateData(item.config, gameId)
            } else {
                if (!response.isSucceed) {
                    ToastUtil.showToast(response.message)
                }
                // Both fallback paths pass -1 rather than gameId alongside the null config.
                manager.loadTemplateData(null, -1)
            }
        } catch (e: Exception) {
            // Only this loader logs the exception before the toast.
            NZLog.ex("Template", e)
            ToastUtil.showToast("无法加载模板:未知异常")
            manager.loadTemplateData(null, -1)
        }
    } finally {
        NZUtils.finishSkillRangeLoading(manager, onShowChanged)
    }
}
