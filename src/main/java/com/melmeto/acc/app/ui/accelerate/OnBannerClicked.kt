package com.melmeto.acc.app.ui.accelerate

import androidx.fragment.app.FragmentActivity
import com.melmeto.acc.app.utils.NZUtils

suspend fun onBannerClicked(host: FragmentActivity, type: Int, req: String) {
    // Passes null for the point, where an expand click passes one.
    NZUtils.accelerate(host, type, req, null)
}
