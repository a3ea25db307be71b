/*
 * Registers the activity's listener, requests a login token, then suspends until the coroutine is
 * cancelled, since awaitCancellation never returns normally.
 */
package com.melmeto.acc.app.ui.login

import com.melmeto.acc.common.utils.util.NZLog
import kotlinx.coroutines.awaitCancellation

private suspend fun ThirdPartyLoginActivity.authLoginTask() {
    try {
        ThirdPartyLoginActivity.TokenResultDispatcher.addListener(authLoginListener)
        ThirdPartyLoginActivity.authHelper.getLoginToken(this, 1500)
        NZLog.d("AuthLogin", "getLoginToken")
        // Keep the listener registered until the coroutine is cancelled
        awaitCancellation()
    } finally {
        // Runs on cancellation or when setup throws, closing the login UI before the listener is
        // removed.
        ThirdPartyLoginActivity.authHelper.hideLoginLoading()
        ThirdPartyLoginActivity.authHelper.quitLoginPage()
        ThirdPartyLoginActivity.TokenResultDispatcher.removeListener(authLoginListener)
    }
}
