/*
 * Callback that resumes the waiting flow with Break and then dismisses the dialog. Its body
 * matches VipRestart step for step.
 */
package com.melmeto.acc.app.ui.accelerator

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class VipDismiss(
    private val continuation: CancellableContinuation<AcceleratorViewModel3.Next>,
    private val model: AcceleratorViewModel3,
) : () -> Unit {
    override fun invoke() {
        continuation.resume(AcceleratorViewModel3.Next.Break)
        model.dismissDialog()
    }
}
