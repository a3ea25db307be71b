/*
 * Function value that triggers the given activity's back-press handling.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import android.app.Activity

internal val backPressedAction: (Activity) -> Unit = {
    it.onBackPressed()
}
