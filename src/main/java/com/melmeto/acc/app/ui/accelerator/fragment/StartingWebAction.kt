/*
 * Opens the WebLinks help address in WebViewActivity, using the starting fragment's host activity.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import com.melmeto.acc.app.ui.web.WebViewActivity
import links.WebLinks

class StartingWebAction(private val fragment: AcceleratorStartingFragment): Function0<Unit> {
    override fun invoke() {
        // With no host activity there is nothing to launch from, so the action does nothing.
        val activity = fragment.hostActivity() ?: return
        WebViewActivity.start(activity, WebLinks.helpUrl())
    }
}
