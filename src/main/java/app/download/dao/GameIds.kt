package app.download.dao

import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.db.RegionEntity
import com.melmeto.acc.common.utils.util.AppUtils

/**
 * What the app reads out of a GameOverview.
 */
object GameIds {
    fun idOf(overview: GameOverview): Int = overview.game.id

    fun packageName(overview: GameOverview): String = overview.game.packageName

    fun title(overview: GameOverview): String = overview.game.name

    fun iconUrl(overview: GameOverview): String? = overview.game.iconUrl

    /**
     * The region picked for the game: the local row's pick, else the game's own, else the only
     * region the game has. Null means the user has to choose one.
     */
    fun regionOf(overview: GameOverview): RegionEntity? {
        val picked = overview.local?.currentRegion?.takeIf { it != -1 } ?: overview.game.currentRegion
        return overview.regions.find { it.id == picked } ?: overview.regions.singleOrNull()
    }

    /** The game's package is on the device now, whatever the local row last recorded. */
    fun canAccelerate(overview: GameOverview): Boolean = AppUtils.isInstalled(packageName(overview))
}
