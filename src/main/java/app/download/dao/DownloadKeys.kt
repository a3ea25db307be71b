package app.download.dao

import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.download.utils.Status

object DownloadKeys {
    /** The Status a record's statusName names; UNKNOWN for a name that is none. */
    @JvmStatic
    fun status(download: DownloadEntity): Status = try {
        Status.valueOf(download.statusName)
    } catch (e: IllegalArgumentException) {
        Status.UNKNOWN
    }
}
