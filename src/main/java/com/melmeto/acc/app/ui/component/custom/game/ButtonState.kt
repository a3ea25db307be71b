/*
 * Enumerates the states a game action button can be in, as a sealed, parcelable hierarchy:
 * singleton objects for states with no download, and data classes that carry the DownloadEntity a
 * download state refers to.
 */
package com.melmeto.acc.app.ui.component.custom.game

import android.os.Parcelable
import com.melmeto.acc.app.data.db.DownloadEntity
import kotlinx.parcelize.Parcelize

/**
 * Being sealed, a when over ButtonState can cover every case without an else branch.
 */
sealed interface ButtonState : Parcelable {

    @Parcelize
    data object CannotDownload : ButtonState

    @Parcelize
    data object DownloadNotCreate : ButtonState

    @Parcelize
    data object CanAccelerate : ButtonState

    @Parcelize
    data class DownloadPending(
        val download: DownloadEntity
    ) : ButtonState

    @Parcelize
    data class DownloadRunning(
        val download: DownloadEntity
    ) : ButtonState

    @Parcelize
    data class DownloadCompleted(
        val download: DownloadEntity
    ) : ButtonState

    @Parcelize
    data object Accelerating : ButtonState

    @Parcelize
    data class DownloadPaused(
        val download: DownloadEntity
    ) : ButtonState

    @Parcelize
    data class DownloadError(
        val download: DownloadEntity
    ) : ButtonState

    @Parcelize
    data class DownloadUnknown(
        val download: DownloadEntity
    ) : ButtonState

}
