/*
 * Bundles display strings, an optional icon, a download record and delete and button callbacks for
 * one download entry, and derives its percent progress from that record's downloaded and total
 * lengths.
 */
package com.melmeto.acc.app.ui.download

import android.graphics.drawable.Drawable
import android.view.View
import com.melmeto.acc.app.data.db.DownloadEntity
import model.EmptyResponse
import kotlin.math.roundToInt

data class DownloadItem2(
    val localIcon: Drawable?,
    val iconUrl: String? = null,
    val title: String,
    val downloaded: String,
    val total: String,
    val entity: DownloadEntity,
    val buttonText: String = "",
    val onDelete: () -> Unit = {},
    val onButtonClick: (View) -> Unit = {},
    val unit: EmptyResponse = EmptyResponse,
) {

    // Download progress in percent, 0 while the total length is unknown.
    val progress: Int
        get() {
            // This guard also keeps a zero total away from the division below, where a NaN result
            // would make roundToInt throw.
            if (entity.totalLength <= 0L) return 0
            // The result is rounded to the nearest percent, so 2 of 3 gives 66.67 and shows as 67.
            return ((entity.downloadedLength.toFloat() / entity.totalLength.toFloat()) * 100f).roundToInt()
        }
}
