package com.melmeto.acc.app.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.melmeto.acc.app.data.db.DownloadEntity
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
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
