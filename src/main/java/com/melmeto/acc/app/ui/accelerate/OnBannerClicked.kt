/*
 * Forwards a banner tap to the shared button-action handler with type and request unchanged and
 * null for the last argument.
 */
package com.melmeto.acc.app.ui.accelerate

import androidx.fragment.app.FragmentActivity
import com.melmeto.acc.app.utils.handleButtonAction
import com.melmeto.acc.common.utils.util.AppUtils

suspend fun onBannerClicked(host: FragmentActivity, type: Int, req: String?) {
    AppUtils.handleButtonAction(host, type, req, null)
}
