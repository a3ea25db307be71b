package com.melmeto.acc.app.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.melmeto.acc.app.data.db.DownloadEntity
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.parcelize.TypeParceler

@Keep
@Parcelize
@TypeParceler<() -> Unit, NoClickParceler>
@TypeParceler<(() -> Unit)?, NoClickParceler.OrNone>
data class GameDownloadState(
    val text: String,
    val colorTheme: ColorTheme,
    val onClick: () -> Unit,
    val download: DownloadEntity? = null,
    val progress: Int = 100,
    val hideButton: Boolean = false,
    val showChangeRegion: Boolean = false,
    private val _onChangeRegion: (() -> Unit)? = null,
    val isLoading: Boolean = false,
    /** The game's update record, as the button's state was built with it. */
    val result: @RawValue Any? = null,
    /** 1: from the download, 2: the game is accelerated, 3: the VPN accelerates it. */
    val state: Int = 0,
    val NA: Unit = Unit,
): Parcelable {
    /**
     * Falls back to a no-op, so callers never need a null check.
     */
    val onChangeRegion get() = _onChangeRegion ?: {}
    /**
     * Recomputed from colorTheme on each read.
     */
    val progressDrawable: Int get() = colorTheme.progressDrawable()
    val textColorRes: Int get() = colorTheme.textColor()
}

/**
 * A click handler can't travel in a parcel: the copy read back from one gets a handler that does
 * nothing.
 */
internal object NoClickParceler : Parceler<() -> Unit> {
    override fun create(parcel: Parcel): () -> Unit = {}

    override fun (() -> Unit).write(parcel: Parcel, flags: Int) {}

    object OrNone : Parceler<(() -> Unit)?> {
        override fun create(parcel: Parcel): (() -> Unit)? = null

        override fun (() -> Unit)?.write(parcel: Parcel, flags: Int) {}
    }
}
