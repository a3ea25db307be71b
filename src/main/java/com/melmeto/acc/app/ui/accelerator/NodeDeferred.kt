/*
 * Suspending step that asks the routine for acceleration nodes, passing the retry number fixed at
 * construction, and returns the routine's AccelerateResult.
 */
package com.melmeto.acc.app.ui.accelerator

import com.melmeto.acc.app.data.repositories.AccelerateRoutine
import com.melmeto.acc.app.data.repositories.AccelerateResult
import kotlinx.coroutines.CoroutineScope

internal class NodeDeferred(
    private val routine: AccelerateRoutine,
    private val retryNumber: Int,
) : suspend (CoroutineScope) -> AccelerateResult {
    override suspend operator fun invoke(scope: CoroutineScope): AccelerateResult = routine.queryAccelerateNodes(retryNumber)
}
