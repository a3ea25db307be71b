/*
 * Fetches the first auxiliary tool of the given type for a game and hands its config to the
 * TemplateManager, or null when none arrives. NZUtils.finishLoading runs in the outer finally
 * whatever happens.
 */
package com.melmeto.acc.app.utils

import com.melmeto.acc.api.GameApiFacade
import com.melmeto.acc.common.utils.util.ToastUtil
import template.TemplateManager
import org.json.JSONObject

suspend fun loadTemplateAndShowClick(
    gameId: Int,
    type: Int,
    manager: TemplateManager,
    onShowChanged: () -> Unit
) {
    try {
        try {
            val response = GameApiFacade.instance.getAuxiliaryToolOfType(gameId, type)
            val item = response.data?.firstOrNull()
            // Only the first item is used. An empty list on a successful response shows no toast,
            // just a null template.
            if (item != null) {
                // 在配置中补上类型和名称
                manager.showTemplate(
                    JSONObject(item.config).apply {
                    put("type", item.type)
                    put("name", item.name)
                }.toString(), false)
            } else {
                if (!response.isSucceed) {
                    ToastUtil.showToast(response.message)
                }
                manager.showTemplate(null, false)
            }
        } catch (e: Exception) {
            ToastUtil.showToast("无法加载模板:未知异常")
            manager.showTemplate(null, false)
        }
    } finally {
        NZUtils.finishLoading(manager, type, onShowChanged)
    }
}
