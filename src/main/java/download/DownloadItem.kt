package download

import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.data.db.GameOverview

/**
 * One row of the download list, keyed by the record's id: a game's download carries the game, a
 * download of any other file its record; the app's own update carries neither.
 */
data class DownloadItem(val id: Int, val game: GameOverview?, val entity: DownloadEntity?) {
    companion object {
        fun fromGame(id: Int, game: GameOverview) = DownloadItem(id, game, null)

        fun fromId(id: Int) = DownloadItem(id, null, null)

        fun fromEntity(entity: DownloadEntity) = DownloadItem(entity.id, null, entity)
    }
}
