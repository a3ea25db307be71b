/*
 * Each call builds a new observable list with two entries, both InnerAdState.Init.
 */
package com.melmeto.acc.app.ui.component.custom

import androidx.databinding.ObservableArrayList

internal object DoubleLayerBannerAdAdStateFactory : () -> ObservableArrayList<DoubleLayerBannerAd.InnerAdState> {
    override fun invoke(): ObservableArrayList<DoubleLayerBannerAd.InnerAdState> {
        // The same Init object fills both slots, so the list starts with size two.
        return DoubleLayerBannerAd.InnerAdState.Init.let { state ->
            ObservableArrayList<DoubleLayerBannerAd.InnerAdState>().also { list ->
                list.add(state)
                list.add(state)
            }
        }
    }
}
