/*
 * Stateless action that opens the download manager screen from whichever activity it is given.
 */
package com.melmeto.acc.app.ui.accelerate

import android.app.Activity
import com.melmeto.acc.app.ui.download.DownloadManagerActivity

internal object AccelerateFragmentInitUi2 : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        DownloadManagerActivity.start(activity)
    }
}
