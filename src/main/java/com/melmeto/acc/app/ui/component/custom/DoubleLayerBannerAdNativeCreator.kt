/*
 * Each call asks the ad SDK's manager for two new ad-native loaders bound to the given context.
 */
package com.melmeto.acc.app.ui.component.custom

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

internal class DoubleLayerBannerAdNativeCreator(
    private val context: Context
) : () -> Array<TTAdNative> {
    override fun invoke() = Array(2) { TTAdSdk.getAdManager().createAdNative(context) }
}
