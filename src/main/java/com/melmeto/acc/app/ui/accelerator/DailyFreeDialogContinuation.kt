/*
 * Callback run when the daily-free dialog closes. It resumes the suspended flow with NoOp when the
 * response still allows free acceleration.
 */
package com.melmeto.acc.app.ui.accelerator

import com.melmeto.acc.api.data.response.NodeQueryResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class DailyFreeDialogContinuation(
    private val response: NodeQueryResponse,
    private val continuation: CancellableContinuation<AcceleratorViewModel3.Next>,
    private val model: AcceleratorViewModel3,
) : () -> Unit {
    override fun invoke() {
        if (response.canFreeAcceleration()) continuation.resume(AcceleratorViewModel3.Next.NoOp)
        else {
            model.dismissDialog()
            continuation.resume(AcceleratorViewModel3.Next.Break)
        }
    }
}
