/*
 * Mirrors the login-policy agreement state into the auth helper's protocol checkbox until the
 * coroutine is cancelled.
 */
package com.melmeto.acc.app.ui.login

import kotlinx.coroutines.flow.collectLatest

private suspend fun ThirdPartyLoginActivity.collectProtocolChecked() {
    privacyPolicyFlow().collectLatest {
        ThirdPartyLoginActivity.authHelper.setProtocolChecked(it)
    }
}
