/*
 * Passes each network change from the view model's flow to the fragment. The function suspends
 * until the flow completes or the caller is cancelled.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.app.ui.accelerator.AcceleratorViewModel
import kotlinx.coroutines.flow.collectLatest

private suspend fun collectNetworkChanges(
    model: AcceleratorViewModel,
    fragment: AcceleratorRunningFragment
) {
    model.networkChanges().collectLatest {
        fragment.onNetworkChanged(it)
    }
}
