package gameinfo

import app.download.dao.GameIds
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.db.RegionEntity

/** What the running screen reads out of a game; one name each for GameIds' readings. */
val GameOverview.gameId: Int get() = GameIds.idOf(this)

val GameOverview.gameName: String get() = GameIds.title(this)

/** What opens the game: its package, or the address of a web game. */
val GameOverview.gameLink: String get() = GameIds.packageName(this)

/** A web game: its link is a web address rather than a package. */
val GameOverview.isH5: Boolean get() = gameLink.startsWith("http://") || gameLink.startsWith("https://")

fun GameOverview.getRegion(): RegionEntity? = GameIds.regionOf(this)
