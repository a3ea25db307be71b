/*
 * A state-list listener that ignores every list it is given.
 */
package com.melmeto.acc.app.ui.component.custom

internal object DoubleLayerBannerAdOnStateChangedListener : (List<DoubleLayerBannerAd.InnerAdState>) -> Unit {
    override fun invoke(it: List<DoubleLayerBannerAd.InnerAdState>) {}
}
