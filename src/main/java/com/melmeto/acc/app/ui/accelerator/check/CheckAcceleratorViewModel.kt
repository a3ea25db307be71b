/*
 * Runs the checks that come before acceleration and publishes one CheckState result through a
 * StateFlow. The checks run in a coroutine in a fixed order: network connectivity, then ongoing
 * downloads (unless skipped), then a token refresh and the stored user info. The first check that
 * fails decides the state. The UI observes state and hands a handled state back to updateState,
 * which resets the flow to Init.
 */
package com.melmeto.acc.app.ui.accelerator.check

import androidx.lifecycle.viewModelScope
import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.db.DownloadDatabase
import com.melmeto.acc.app.data.prefs.AccountPref
import app.download.dao.DownloadKeys
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.NetUtils
import com.melmeto.acc.download.utils.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CheckAcceleratorViewModel : BaseViewModel() {

    /**
     * Starts at Init, and every result state carries the same four request parameters so the
     * observer can repeat the request.
     */
    private val mutableState = MutableStateFlow<CheckState>(CheckState.Init)

    val state = mutableState.asStateFlow()

    fun checkAccountAccelerate(
        gameId: Int,
        regionId: Int,
        mode: AccelerateMode,
        adSwitch: Boolean,
        stopDownload: Boolean = false,
    ) {
        // Region id 3 is exempt from the real-name requirement applied below.
        val isCNAccelerate = regionId == 3
        viewModelScope.launch {
            // With no network, the check ends here, before any download or account work.
            if (!NetUtils.hasConnectedNetwork) {
                mutableState.value =
                    CheckState.ConnectNetworkToAccelerate(gameId, regionId, mode, adSwitch)
                return@launch
            }
            //  检查是否有下载任务
            if (!stopDownload) {
                NZLog.d("CheckAccelerator", "检查下载任务")
                // The database read runs on the IO dispatcher and keeps only records whose status
                // counts as ongoing, and the list travels in the state.
                val downloading = withContext(Dispatchers.IO) {
                    DownloadDatabase.getInstance().downloadDao()
                        .getAll().filter { Status.isOnGoing(DownloadKeys.status(it)) }
                }
                if (downloading.isNotEmpty()) {
                    mutableState.value =
                        CheckState.StopDownloadToAccelearte(gameId, regionId, mode, adSwitch, downloading)
                    return@launch
                }
            }

            NZLog.d("CheckAccelerator", "刷新用户 token")
            // A failed refresh is swallowed, so the checks go on with whatever user info is
            // stored.
            try {
                AccountPref.flushToken("加速之前检查用户 Token 是否还合法.")
            } catch (ex: Exception) {
                // a failed refresh falls back to the stored user info
            }
            val userInfo = AccountPref.userInfo()
            // Order of the decision: no user leads to login; not real-name outside region 3 leads
            // to real-name; otherwise accelerate. For example, a user who is not real-name with
            // region 3 gets ToAccelerate.
            val newState = if (userInfo == null) {
                NZLog.d("CheckAccelerator", "用户为空")
                CheckState.LoginToAccelerate(gameId, regionId, mode, adSwitch)
            } else if (userInfo.isRealName.not() && isCNAccelerate.not()) {
                NZLog.d("CheckAccelerator", "user 未实名")
                CheckState.RealNameToAccelerate(gameId, regionId, mode, adSwitch)
            } else {
                NZLog.d("CheckAccelerator", "user 可以 加速")
                CheckState.ToAccelerate(gameId, regionId, mode, adSwitch)
            }
            NZLog.d("CheckAccelerator", "发送状态: ${newState.javaClass.simpleName}")
            mutableState.value = newState
        }
    }


    init {
        configure(true)
    }

    fun updateState(state: CheckState) {
        // The reset happens only when the current value still equals the handled state, so
        // acknowledging a stale state does not wipe a newer result.
        mutableState.compareAndSet(state, CheckState.Init)
    }

}
