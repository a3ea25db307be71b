/*
 * Makes the view's onInstallApk callable as a function value that takes a download entity.
 */
package com.melmeto.acc.app.ui.component.custom

import com.melmeto.acc.app.data.db.DownloadEntity

class OnInstallApkCallback(private val view: GameActionView) {
    operator fun invoke(entity: DownloadEntity) {
        view.onInstallApk(entity)
    }
}
