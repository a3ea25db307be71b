/*
 * Callback that resumes the waiting flow with Continue. It does not dismiss the dialog itself.
 */
package com.melmeto.acc.app.ui.accelerator

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class RealNameContinue(
    private val continuation: CancellableContinuation<AcceleratorViewModel3.Next>,
) : () -> Unit {
    override fun invoke() {
        continuation.resume(AcceleratorViewModel3.Next.Continue)
    }
}
