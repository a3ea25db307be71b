/*
 * Syncs the catalogue from the server into the game database and checks what comes out. Two
 * packages are installed with different update times, then the database is cleared and both
 * refreshes run on a worker thread, since Room refuses queries on the main thread by default. Game
 * counts, one game's regions, styles and update are read back the same way. The acceleratable list
 * is then checked for installed games only, ordered by most recent update.
 */
package com.melmeto.acc.app.data

import android.content.pm.PackageInfo
import app.download.dao.GameIds
import com.melmeto.acc.app.AppLauncher
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.repositories.GameRepository
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** The catalogue sync: games, styles, regions and updates from the server stand-in into the database. */
@RunWith(RobolectricTestRunner::class)
class GameCatalogueTest {

    companion object {
        /**
         * Runs once before any test of the class, so the server is in place before the sync.
         */
        @BeforeClass
        @JvmStatic
        fun serve() {
            // The value is discarded; the property is read only for the initialization it
            // triggers.
            AppLauncher.server
        }
    }

    @Test
    fun syncFillsTheCatalogueAndListsInstalledGamesByPriority() {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.installPackage(PackageInfo().apply { packageName = "com.example.starracer"; lastUpdateTime = 5_000_000 })
        // A later update time than the other package (9,000,000 against 5,000,000), so this game
        // must come first at the end.
        packages.installPackage(PackageInfo().apply { packageName = "com.example.stararena"; lastUpdateTime = 9_000_000 })
        thread {
            GameDatabase.getInstance().clearAllTables()
            // get() blocks until the download-list refresh finishes, so the acceleratable refresh
            // after it sees its data.
            GameRepository.refreshDownloadList().get()
            GameRepository.refreshAcceleratableListSync(loadNew = false)
        }.join()

        val games = GameDatabase.getInstance().gameDao()
        // Assigned inside the worker thread; join() makes the writes visible to the asserts below.
        var arena: GameOverview? = null
        var count = 0
        thread {
            count = games.countGames()
            arena = games.getGame(101)
        }.join()
        // Three games in the catalogue, though only two of them are installed.
        assertEquals(3, count)
        assertEquals(listOf("国服", "亚服"), arena!!.regions.map { it.name })
        assertEquals(listOf("射击", "竞技"), arena!!.styles.map { it.name })
        assertEquals(12, arena!!.update!!.versionCode)

        // Installed games only, the one installed or updated last first.
        val installed = GameRepository.getAcceleratableList().value
        // Order comes from the update times above: 9,000,000 before 5,000,000.
        assertEquals(listOf("Star Arena", "Star Racer"), installed.map { GameIds.title(it.overview) })
        assertEquals(listOf("攻略"), installed.first().tags)
    }
}
