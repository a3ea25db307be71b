/*
 * Callback that ends the waiting flow with Break, then sets the view model's vipLiveData to true
 * instead of dismissing the dialog.
 */
package com.melmeto.acc.app.ui.accelerator

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class VipConfirm(
    private val continuation: CancellableContinuation<AcceleratorViewModel3.Next>,
    private val model: AcceleratorViewModel3,
) : () -> Unit {
    override fun invoke() {
        continuation.resume(AcceleratorViewModel3.Next.Break)
        model.vipLiveData.value = true
    }
}
