package com.melmeto.acc.app.utils

import banner.BannerAds
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.melmeto.acc.api.UserService
import com.melmeto.acc.app.App
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.common.utils.util.NZLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import privacy.PrivacyConsent

object NZUtils {

    /** Whether ads are on; the CSJ SDK starts only then. */
    val isAdEnabled: Boolean get() = BannerAds.adEnabled

    /** Ad SDKs start only after consent; reports the call when it comes before. */
    fun prepare() {
        PrivacyConsent.instance.requireAgreed()
    }

    /** Refreshes the signed-in user's info from the server at start-up. */
    fun initUserData() {
        if (!AccountPref.isLoggedIn) return
        App.scope.launch(Dispatchers.IO) {
            try {
                val response = UserService.getUserInfo()
                if (response.isSucceed) {
                    response.data?.let { AccountPref.setUserInfo(it) }
                }
            } catch (e: Exception) {
                NZLog.e("UserData", "更新用户数据失败: ${NZLog.getExceptionLine(e)}")
            }
        }
    }

    /** The mediated network and ad unit that served a splash ad, as "network:unit". */
    @JvmStatic
    fun getAdInfo(ad: CSJSplashAd?): String? =
        ad?.mediationManager?.showEcpm?.let { "${it.sdkName}:${it.slotId}" }

    /** The mediated network and ad unit that served a feed ad, as "network:unit". */
    @JvmStatic
    fun getFeedAdInfo(ad: TTFeedAd?): String? =
        ad?.mediationManager?.showEcpm?.let { "${it.sdkName}:${it.slotId}" }
}
