/*
 * Wraps a plain function so that each onChanged notification runs it.
 */
package com.melmeto.acc.app.ui.component.custom

import androidx.databinding.ObservableList

class DoubleLayerBannerAdOnChangedCallback(
    private val callback: () -> Unit
) : DoubleLayerBannerAd.ListChangedCallback<ObservableList<Any>, Any>() {
    override fun onChanged() {
        callback()
    }
}
