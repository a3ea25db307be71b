/*
 * Holds nullable global settings from the server and derives one SDK type from the initSdkConfig
 * list.
 */
package com.melmeto.acc.api.data.response

data class GlobalConfig(
    val appraiseTips: Boolean?,
    val vpnKeepAlive: Boolean?,
    val agencyUrl: String?,
    val buriedPointConfig: List<BuriedConfig>?,
    val buriedPointGameLimit: List<BuriedLimit>?,
    val initSdkConfig: List<SdkInitConfig>?,
    val qqNumber: String?,
    val qqKey: String?,
    val svipQqNumber: String?,
    val svipQqKey: String?,
) {

    /**
     * The last entry with sdkSwitch 1 wins, or SDK_CSJ if none; e.g. (switch 1, type 2) then
     * (switch 0, type 1) gives 2.
     */
    val sdkType: Int
        get() {
            return initSdkConfig?.let {
                // 取最后一个开启的广告平台配置
                it.lastOrNull { e-> e.sdkSwitch == 1 }?.sdkType ?: SDK_CSJ
            } ?: SDK_CSJ
        }

    companion object {

        const val SDK_CSJ = 1

        const val SDK_YLH = 2

    }
}
