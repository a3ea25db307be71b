/*
 * Suspending step that takes a coroutine scope and returns the AccelerateResult of the routine's
 * queryMobileIpIfNeed call.
 */
package com.melmeto.acc.app.ui.accelerator

import com.melmeto.acc.app.data.repositories.AccelerateRoutine
import com.melmeto.acc.app.data.repositories.AccelerateResult
import kotlinx.coroutines.CoroutineScope

internal class MobileIpDeferred(private val routine: AccelerateRoutine) : suspend (CoroutineScope) -> AccelerateResult {
    override suspend operator fun invoke(scope: CoroutineScope): AccelerateResult = routine.queryMobileIpIfNeed()
}
