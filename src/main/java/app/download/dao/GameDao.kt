/*
 * Declares the catalogue's queries for the generated implementation and builds two composite
 * writes from them. saveAll drops unusable server entries, writes the game rows, then derives one
 * region link per region id and one style link per style id. deleteGame removes a game's link rows
 * before its own row. Every other member is a single query, keyed by game id, package or a list of
 * ids, read once or observed as a Flow.
 */
package app.download.dao

import com.melmeto.acc.api.data.response.GameInfo
import com.melmeto.acc.app.data.db.GameEntity
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.db.GameRegion
import com.melmeto.acc.app.data.db.GameStyle
import com.melmeto.acc.app.data.db.RegionEntity
import com.melmeto.acc.app.data.db.StyleEntity
import com.melmeto.acc.app.data.db.UpdateEntity
import com.melmeto.acc.app.data.db.UpdateGameLocal
import kotlinx.coroutines.flow.Flow

/**
 * The game catalogue: games with their regions, styles, update and local rows. GameDaoImpl holds
 * the queries; saveAll and deleteGame are written here and run in one transaction there.
 */
abstract class GameDao {
    abstract fun upsertGames(games: List<GameEntity>)
    abstract fun upsertRegions(regions: List<RegionEntity>)
    abstract fun upsertStyles(styles: List<StyleEntity>)
    abstract fun upsertUpdates(updates: List<UpdateEntity>)
    abstract fun upsertLocals(locals: List<UpdateGameLocal>)
    abstract fun upsertGameRegions(gameRegions: List<GameRegion>)
    abstract fun upsertGameStyles(gameStyles: List<GameStyle>)
    abstract fun updateLastAccTime(gameId: Int, accTimeMillis: Long)
    abstract fun clearAccelerating()
    abstract fun setAccelerating(gameId: Int)
    abstract fun updateRegion(gameId: Int, regionId: Int)
    abstract fun clearInstalled()
    abstract fun deleteAllGames()
    abstract fun deleteAllRegions()
    abstract fun deleteAllStyles()
    abstract fun deleteAllUpdates()
    abstract fun deleteGameEntity(gameId: Int)
    abstract fun deleteGameRegions(gameId: Int)
    abstract fun deleteGameStyles(gameId: Int)
    abstract fun observeGame(id: Int): Flow<GameOverview?>
    abstract fun observeUpdate(gameId: Int): Flow<UpdateEntity?>
    abstract fun observeAcceleratedGames(): Flow<List<GameOverview>>
    abstract fun observeGames(ids: List<Int>): Flow<List<GameOverview>>
    abstract fun getInstalledGames(): List<GameOverview>
    abstract fun getAcceleratedGames(): List<GameOverview>
    abstract fun getAcceleratingGame(): GameOverview?
    abstract fun getGame(gameId: Int): GameOverview?
    abstract fun getGameByPackage(pkg: String): GameOverview?
    abstract fun getGames(ids: List<Int>): List<GameOverview>
    abstract fun observeAllStyles(): Flow<List<StyleEntity>>
    abstract fun getAllGames(): List<GameOverview>
    abstract fun countGames(): Int
    abstract fun countLocals(): Int
    abstract fun observeStyles(ids: List<Int>): Flow<List<StyleEntity>>
    abstract fun maxGameId(): Int

    /**
     * Stores the server's games with their region and style links. A game without a name or
     * package cannot be stored and is skipped.
     */
    open fun saveAll(list: List<GameInfo>) {
        // A GameInfo with a null name or package is dropped here, so its links are dropped too.
        // With three entries, one lacking a name, two game rows and only their links are written.
        val games = list.filter { it.name != null && it.packageName != null }
        // The !! on name and packageName cannot throw, because the filter above kept only entries
        // where both are set.
        upsertGames(games.map { GameEntity(it.gameId, it.name!!, it.packageName!!, it.iconUrl, it.applyType) })
        // A null region list counts as empty and gives no links; a game with id 7 and regions [3,
        // 5] gives GameRegion(7, 3) and GameRegion(7, 5). Styles are linked the same way below.
        upsertGameRegions(games.flatMap { g -> g.regions.orEmpty().map { GameRegion(g.gameId, it) } })
        upsertGameStyles(games.flatMap { g -> g.styles.orEmpty().map { GameStyle(g.gameId, it) } })
    }

    /** Removes the game and its region and style links. */
    open fun deleteGame(gameId: Int) {
        // Both link tables are cleared by game id before the game row is deleted, so no region or
        // style link is left naming a removed game.
        deleteGameRegions(gameId)
        deleteGameStyles(gameId)
        deleteGameEntity(gameId)
    }
}
