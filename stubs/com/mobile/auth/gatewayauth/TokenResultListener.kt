// Stand-in for the Aliyun number-auth SDK's result callback (see PhoneNumberAuthHelper.kt).
package com.mobile.auth.gatewayauth

interface TokenResultListener {
    fun onTokenSuccess(json: String?)

    fun onTokenFailed(json: String?)
}
