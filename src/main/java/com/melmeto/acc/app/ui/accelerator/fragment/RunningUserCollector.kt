/*
 * Collects the stored user info flow into a UserChangeReference, so the running fragment sees each
 * user update while the coroutine runs.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.api.data.response.UserInfo
import com.melmeto.acc.app.data.prefs.AccountPref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class RunningUserCollector(private val fragment: AcceleratorRunningFragment) {
    suspend fun run() {
        // filterNotNull drops null emissions, so onUserChanged only ever receives an actual
        // UserInfo.
        val collector: Flow<UserInfo> = AccountPref.userInfoFlow().filterNotNull()
        collector.collect(UserChangeReference(fragment))
    }
}
