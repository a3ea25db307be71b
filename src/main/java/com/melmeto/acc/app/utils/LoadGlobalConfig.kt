/*
 * Fetches the global config from the network API and, when the response reports success, copies
 * its fields into AppPrefs, LockScreenReceiver and BuriedPointRepository. Any exception is
 * swallowed, so the caller continues with whatever was stored before.
 */
package com.melmeto.acc.app.utils

import com.melmeto.acc.api.NetworkApi
import com.melmeto.acc.app.data.prefs.AppPrefs
import com.melmeto.acc.app.data.repositories.BuriedPointRepository
import com.melmeto.acc.app.receivers.LockScreenReceiver
import com.melmeto.acc.common.utils.util.NZLog

/**
 * 加载全局配置。
 */
suspend fun loadGlobalConfig() {
    try {
        val response = NetworkApi.instance.getGlobalConfig()
        // A failed response writes nothing, so earlier stored values stay in place.
        if (response.isSucceed) {
            // Missing appraise-tips, SDK type and URL fields fall back to defaults: true, 1 and a
            // fixed URL. The four key and number fields below are only written when present.
            AppPrefs.setShouldShowAppraiseTips(
                response.data?.appraiseTips ?: true
            )
            AppPrefs.setSdkType(
                response.data?.sdkType ?: 1
            )
            AppPrefs.setThirdPayUrl(
                response.data?.agencyUrl ?: "https://m.bigplayers.com/preview?inviteCode=INVITE_CODE"
            )
            response.data?.qqKey?.let { AppPrefs.setQqKey(it) }
            response.data?.qqNumber?.let { AppPrefs.setQqNumber(it) }
            response.data?.svipQqKey?.let { AppPrefs.setVipQqKey(it) }
            response.data?.svipQqNumber?.let { AppPrefs.setVipQqNumber(it) }
            // 设置是否开启保存网络和保活
            val vpnKeepAlive = response.data?.vpnKeepAlive ?: false
            LockScreenReceiver.setVpnKeepAlive(vpnKeepAlive)
            // 设置埋点配置
            val buriedPointConfig = response.data?.buriedPointConfig
            val buriedPointGameLimit = response.data?.buriedPointGameLimit
            BuriedPointRepository.updateConfig(buriedPointConfig, buriedPointGameLimit)
            NZLog.d("GlobalConfig", "shouldShowAppraiseTips: ${AppPrefs.getShouldShowAppraiseTips()}")
        }
    } catch (e: Exception) {
        //如果请求失败，应该也不影响
    }
}
