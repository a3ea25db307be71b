/*
 * Logs an accelerator action and then dispatches it: start the service from a request, show the
 * status, or start, restart or stop the VPN. Bad input is a null request, a gameId or regionId of
 * -1, or a null mode. It produces a toast and finishes the activity. A null or unlisted action
 * reaches the else branch and does nothing.
 */
package com.melmeto.acc.app.ui.accelerator

import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.BuriedPointUtil
import com.melmeto.acc.app.data.repositories.VpnStartRequest
import com.melmeto.acc.app.net.vpn.VpnManager2
import com.melmeto.acc.app.ui.accelerator.AcceleratorActivity2.Action
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.ToastUtils

suspend fun AcceleratorActivity2.handleAction(realAction: Action?, startRequest: VpnStartRequest?, gameId: Int, regionId: Int, mode: AccelerateMode?, reason: String, adSwitch: Boolean) {
    NZLog.d("Accelerator", "action: $realAction")
    when (realAction) {
        Action.StartService -> {
            // apply keeps this as the possibly null request. Null means no service can start, so
            // the user is told and the activity finishes.
            startRequest.apply {
                if (this != null) {
                    viewModel.startService(this)
                } else {
                    ToastUtils.show("无法启动加速服务，重新加速可能解决此问题")
                    finish()
                }
            }
        }
        Action.CheckoutVpn -> {
            // Status is shown only for an active connection. Otherwise the activity finishes, and
            // the return skips both the report and showStatus.
            if (!VpnManager2.isConnected()) {
                ToastUtils.show("未加速")
                finish()
                return
            }
            BuriedPointUtil.report("查看加速状态")
            viewModel.showStatus()
        }

        Action.StartVpn -> {
            // Proceeds only when all three are set, e.g. gameId 12, regionId 3 and a non-null
            // mode. Any -1 or a null mode goes to the else branch.
            if (!(gameId == -1 || regionId == -1 || mode == null)) {
                if (VpnManager2.isConnected()) {
                    // Loading is shown only when there is an existing connection to stop first.
                    showLoading(true)
                }
                // Any current VPN is stopped before the new one starts. The stop message carries
                // the reason, game and region.
                viewModel.stopVpn("AcceleratorActivity2#StartVpn 调用. reason:$reason, 游戏:$gameId, 区服:$regionId")
                viewModel.startVpn(gameId, regionId, mode, adSwitch, null)
            } else {
                ToastUtils.show("无法启动加速服务,重新加速可能解决此问题")
                finish()
            }
        }

        Action.RestartVpn -> {
            // Unlike StartVpn, loading appears before the input check, so it shows even when the
            // activity then finishes.
            showLoading(true)
            if (!(gameId == -1 || regionId == -1 || mode == null)) {
                // restartVpn runs before startVpn, which uses the same game, region and mode.
                viewModel.restartVpn(
                    "AcceleratorActivity2#RestartVpn 调用. reason:$reason, 游戏:$gameId, 区服:$regionId",
                    true,
                )
                viewModel.startVpn(gameId, regionId, mode, adSwitch, null)
            } else {
                ToastUtils.show("无法启动加速服务,重新加速可能解决此问题")
                finish()
            }
        }

        Action.StopVpn -> {
            // Stops the VPN and then finishes the activity, whatever the reason.
            viewModel.stopVpn("AcceleratorActivity2#StopVpn 调用. reason:$reason")
            finish()
        }

        else -> {}
    }
}
