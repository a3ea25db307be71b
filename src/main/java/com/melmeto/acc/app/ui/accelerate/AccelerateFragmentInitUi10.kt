/*
 * Action that calls AppUtils.joinQqGroup with the application context and the key held in
 * AppPrefs.qqKey2.
 */
package com.melmeto.acc.app.ui.accelerate

import com.melmeto.acc.app.data.prefs.AppPrefs
import com.melmeto.acc.common.utils.util.AppUtils
import privacy.AppContext

internal object AccelerateFragmentInitUi10 : () -> Unit {
    override fun invoke() {
        AppUtils.joinQqGroup(AppContext.instance, AppPrefs.qqKey2)
    }
}
