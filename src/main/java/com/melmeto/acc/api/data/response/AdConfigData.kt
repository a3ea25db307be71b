/*
 * Bundles ad init entries with switches; a missing config still leaves launchSplashAd true.
 */
package com.melmeto.acc.api.data.response

data class AdConfigData(
    val initConfig: List<AdInitConfig>?,
    val config: AdConfig?,
) {
    /** openScreenAd が 0 の場合はスプラッシュを表示しない */
    val launchSplashAd: Boolean get() = config?.openScreenAd != 0
}
