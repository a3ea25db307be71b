/*
 * Builds the phone-number auth helper on the app context, routing token results to
 * ThirdPartyLoginActivity.TokenResultDispatcher and setting its SDK info before return.
 */
package com.melmeto.acc.app.ui.login

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import privacy.AppContext

object AuthHelperFactory : () -> PhoneNumberAuthHelper {
    override fun invoke(): PhoneNumberAuthHelper {
        return PhoneNumberAuthHelper.getInstance(AppContext.instance, ThirdPartyLoginActivity.TokenResultDispatcher)
            .apply {
                setAuthSDKInfo("YOUR_AUTH_SDK_SECRET")
            }
    }
}
