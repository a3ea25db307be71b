/*
 * Builds a game's download-state flow by combining five inputs: the download state, the update
 * result, the repository's VPN state and two 500 ms polling flows. Each input drops repeats, the
 * merged value is picked by priority, and all upstream work runs on Dispatchers.IO. Unknown types
 * are reported through Assertion and yield a flow that emits nothing.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.bean.GameDownloadState
import com.melmeto.acc.common.utils.util.Assertion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal fun CoroutineScope.flowDownload(
    type: Int,
    viewModel: GameActionViewModel,
    typeId: Int
): Flow<GameDownloadState> {
    // Only type 1 takes states from the download manager, and types 2 and 3 get an empty flow;
    // nulls are filtered out, so source never emits null.
    val source: Flow<GameDownloadState?>? = when (type) {
        1 -> viewModel.downloadStateManager.gameFlow(typeId)
        2 -> flow<GameDownloadState?> {}
        3 -> flow<GameDownloadState?> {}
        else -> {
            Assertion.report(IllegalStateException("无法解析的类型: $type. id:$typeId"))
            null }
    }?.let {
        it.map { state -> state }
        .let { it.filterNotNull() }
        .let { it.distinctUntilChanged() }
    }

    // Types 2, 3 and unknown types emit a single null as the update result.
    val result = when (type) {
        1 -> viewModel.downloadStateManager.updateFlow(typeId)
        2 -> flow<Any?> { emitNullUpdate1() }
        3 -> flow<Any?> { emitNullUpdate2() }
        else -> {
            Assertion.report(IllegalStateException("无法解析的类型: $type. id:$typeId"))
            flow<Any?> { emitNullUpdate3() } }
    }.let {
        it.distinctUntilChanged()
    }

    val isVpnRunningFlow = viewModel.vpnStateRepository.observe(type, typeId)
        .distinctUntilChanged()

    val isFlowingFlow = flow<Boolean> { emitVpnState(type, typeId) }
        .distinctUntilChanged()

    val isInstallFlow = flow<Boolean> { emitInstallState(type, viewModel, typeId) }
        .distinctUntilChanged()

    // combine waits until every input has emitted once, then emits on each change; for example,
    // VPN running gives state 3 even during a download, isFlowing with a download gives 2, a
    // download alone gives 1, and an installed game with none of these gets a default state with a
    // null result.
    return if (source != null) {
        // 合并各状态流
        combine(
            source,
            result, isVpnRunningFlow, isFlowingFlow, isInstallFlow
        ) { downloadState, result, isVpnRunning, isFlowing, isInstall ->
            when {
                isVpnRunning -> return@combine viewModel.defaultState(type).copy(result = result, state = 3)
                isFlowing && downloadState != null -> return@combine downloadState.copy(result = result, state = 2)
                downloadState != null -> return@combine downloadState.copy(result = result, state = 1)
                isInstall -> return@combine viewModel.defaultState(
                    type,
                    null
                )
                else -> return@combine viewModel.defaultState(type, result)
            }
        }.distinctUntilChanged().flowOn(Dispatchers.IO)
    } else {
        flow {}
    }
}
