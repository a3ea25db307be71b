/*
 * Wraps a game overview with its tags and its optional download record, and works out download
 * flags and version codes from them when the object is built. Equality, hashing and toString use
 * only the three constructor values. The derived properties are left out of all three.
 */
package app.download

import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.common.utils.util.AppUtils
import com.melmeto.acc.download.utils.Status

import app.download.dao.DownloadKeys
import app.download.dao.GameIds

class AcceleratableGame(
    val overview: GameOverview,
    val tags: List<String>,
    val download: DownloadEntity?
) {
    private val activeStatuses = listOf(Status.RUNNING, Status.PENDING)
    private val hasDownload = download != null
    /**
     * A null download gives a null status, and null is not in activeStatuses, so downloading is
     * false. Only RUNNING or PENDING count as active. completed is false on null for the same
     * reason.
     */
    val downloading = download?.let { DownloadKeys.status(it) } in activeStatuses
    val completed = download?.let { DownloadKeys.status(it) } == Status.COMPLETED
    /**
     * Defaults to 0 when the overview has no update. versionCode below also defaults to 0 when
     * there is no download.
     */
    val updateVersionCode = overview.update?.versionCode ?: 0
    val gameSize: Int get() = AppUtils.getVersionCode(GameIds.packageName(overview))
    val versionCode = download?.versionCode ?: 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AcceleratableGame) return false
        if (overview != other.overview) return false
        if (tags != other.tags) return false
        if (download != other.download) return false
        return true
    }

    /**
     * Uses the same fields as equals, each step multiplied by 31. A null download adds 0.
     */
    override fun hashCode(): Int {
        var result = overview.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + (download?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AcceleratableGame(overview=$overview, tag=$tags, download=$download)"
    }
}
