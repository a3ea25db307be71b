/*
 * Dialog callback that resumes the waiting flow with Break and then dismisses the dialog through
 * the view model.
 */
package com.melmeto.acc.app.ui.accelerator

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class RealNameBreak(
    private val continuation: CancellableContinuation<AcceleratorViewModel3.Next>,
    private val model: AcceleratorViewModel3,
) : () -> Unit {
    override fun invoke() {
        continuation.resume(AcceleratorViewModel3.Next.Break)
        model.dismissDialog()
    }
}
