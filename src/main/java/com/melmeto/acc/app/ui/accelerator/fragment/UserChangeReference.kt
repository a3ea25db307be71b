package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.api.data.response.UserInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Acts as a flow collector that hands each emitted UserInfo to the running fragment's
 * onUserChanged.
 */
class UserChangeReference(private val fragment: AcceleratorRunningFragment): FlowCollector<UserInfo> {
    override suspend fun emit(value: UserInfo) {
        fragment.onUserChanged(value)
    }
}
