// Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth), a vendor AAR that no
// registry serves. One-click login needs the carrier's gateway reached over cellular data, which
// nothing here has, so the environment check fails as the SDK's does: checkEnvAvailable() answers
// false and every request for a token reports onTokenFailed with the SDK's "cellular network off"
// result. No login page is shown and no token is made.
package com.mobile.auth.gatewayauth

import android.content.Context
import com.mobile.auth.gatewayauth.model.TokenRet

class PhoneNumberAuthHelper private constructor(private val listener: TokenResultListener) {

    companion object {
        /** The SDK's code for a missing cellular data connection. */
        const val CODE_NO_CELLULAR = "600008"

        private var instance: PhoneNumberAuthHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, listener: TokenResultListener): PhoneNumberAuthHelper =
            instance ?: PhoneNumberAuthHelper(listener).also { instance = it }
    }

    private val viewConfigs = LinkedHashMap<String, AuthRegisterViewConfig>()

    val reporter = PnsReporter()

    fun setAuthSDKInfo(secret: String) {
    }

    fun checkEnvAvailable(): Boolean = false

    /** Reports the check's result to the listener, as the SDK does. */
    fun checkEnvAvailable(type: Int) {
        listener.onTokenFailed(noCellular())
    }

    fun getLoginToken(context: Context, timeout: Int) {
        listener.onTokenFailed(noCellular())
    }

    fun addAuthRegistViewConfig(key: String, config: AuthRegisterViewConfig) {
        viewConfigs[key] = config
    }

    fun removeAuthRegisterViewConfig() {
        viewConfigs.clear()
    }

    /** Nothing to close: no login page is shown here. */
    fun hideLoginLoading() {
    }

    fun quitLoginPage() {
    }

    private fun noCellular() = TokenRet(CODE_NO_CELLULAR, "移动网络未开启", null).toJsonString()
}
