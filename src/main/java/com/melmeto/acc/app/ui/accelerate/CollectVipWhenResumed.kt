package com.melmeto.acc.app.ui.accelerate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melmeto.acc.app.data.prefs.AccountPref
import kotlinx.coroutines.flow.collectLatest

private suspend fun AccelerateFragment.collectVipWhenResumed() {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        AccountPref.userInfoFlow().collectLatest { userInfo ->
            val isVip = userInfo?.isSVip == true
            // A null userInfo counts as not VIP, so the tip is shown.
            vipTip.setShowing(!isVip)
        }
    }
}
