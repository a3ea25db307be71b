package com.melmeto.acc.app.ui.accelerate

import android.view.View

/** The accelerate tab's VIP tip: shown to everyone but super VIPs. */
class VipTip(private val view: View) {
    fun setShowing(showing: Boolean) {
        view.visibility = if (showing) View.VISIBLE else View.GONE
    }
}
