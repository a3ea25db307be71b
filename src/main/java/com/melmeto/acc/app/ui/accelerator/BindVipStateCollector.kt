/*
 * Collects the VIP state flow; a true value opens the VIP center and finishes this activity.
 */
package com.melmeto.acc.app.ui.accelerator

import com.melmeto.acc.app.ui.vip.VipCenterActivity
import kotlinx.coroutines.flow.collect

suspend fun AcceleratorActivity2.collectVipState() {
    viewModel.vipStateFlow.collect {
        // Every emission is marked handled, whether true or false, before the branch.
        viewModel.onVipDialogHandled()
        if (it) {
            VipCenterActivity.start(context)
            finish()
        }
    }
}
