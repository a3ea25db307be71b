/*
 * Checks every 500 ms, for type 1 only, whether the package from the game's overview is installed
 * and emits the answer, looping until the collector is cancelled.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.common.utils.util.AppUtils
import app.download.dao.GameIds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Boolean>.emitInstallState(type: Int,
    viewModel: GameActionViewModel, typeId: Int
) {
    while (true) {
        if (type == 1) {
            // 检查是否已安装
            val installed = viewModel.gameRepository.findOverview(typeId)
                ?.let { overview ->
                    AppUtils.isInstalled(GameIds.packageName(overview))
            }

            // 推送当前安装状态
            if (installed != null) {
                // When no overview is found, nothing is emitted that round.
                emit(installed)
            }
        }
        delay(500) // 每 500ms 轮询一次
    }
}
