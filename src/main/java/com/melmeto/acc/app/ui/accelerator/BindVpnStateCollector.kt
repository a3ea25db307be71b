/*
 * Suspends while collecting, forwarding each VPN state from the view model to onVpnStateChanged.
 */
package com.melmeto.acc.app.ui.accelerator

import kotlinx.coroutines.flow.collect

suspend fun AcceleratorActivity2.collectVpnState() {
    viewModel.vpnStateFlow.collect {
        onVpnStateChanged(it)
    }
}
