/*
 * Checks the game database's DAO from both ends. The first test writes regions, styles, games and
 * updates, reads them back as overviews with their relations, follows one game's flow while its
 * local row changes, and then exercises the installed, accelerating, clear and delete queries. The
 * second writes a version-1 schema by hand into a file, opens it through Room with the three
 * migrations chained and checks that old rows survive with the columns added later. Each test
 * calls the DAO inside runBlocking on Dispatchers.IO, so no query runs on the main thread.
 */
package com.melmeto.acc.app.data

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.melmeto.acc.api.data.response.GameInfo
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.db.MIGRATION_1_2
import com.melmeto.acc.app.data.db.MIGRATION_2_3
import com.melmeto.acc.app.data.db.MIGRATION_3_4
import com.melmeto.acc.app.data.db.RegionEntity
import com.melmeto.acc.app.data.db.StyleEntity
import com.melmeto.acc.app.data.db.UpdateEntity
import com.melmeto.acc.app.data.db.UpdateGameLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The game catalogue: a saved catalogue reads back as overviews; an old database file opens. */
@RunWith(RobolectricTestRunner::class)
class GameDatabaseTest {

    @Test
    fun catalogueSavesAndReadsBackAsOverviews() = runBlocking(Dispatchers.IO) {
        // Clearing first means the lists and absences asserted below reflect only the rows written
        // here.
        GameDatabase.getInstance().clearAllTables()
        val dao = GameDatabase.getInstance().gameDao()
        dao.upsertRegions(listOf(RegionEntity(10, "Asia"), RegionEntity(11, "Europe")))
        dao.upsertStyles(listOf(StyleEntity(5, "MOBA")))
        // The third game has a null name; the assert further down shows it is dropped rather than
        // stored.
        dao.saveAll(listOf(
            GameInfo(1, "One", "com.one", "http://i/1.png", null, listOf(10, 11), listOf(5)),
            GameInfo(2, "Two", "com.two", null, null, listOf(10), null),
            GameInfo(3, null, "com.nameless", null, null, null, null)
        ))
        // Gives game 1 an update with version code 7, read back through the overview.
        dao.upsertUpdates(listOf(UpdateEntity(1, 7, 0)))

        val one = dao.getGame(1)!!
        // Sorted because the relation's order is not asserted, only its members.
        assertEquals(listOf(10, 11), one.regions.map { it.id }.sorted())
        assertEquals(listOf("MOBA"), one.styles.map { it.name })
        assertEquals(7, one.update!!.versionCode)
        // No local row was written for game 1, so its overview has none.
        assertNull(one.local)
        assertEquals(2, dao.getGameByPackage("com.two")!!.game.id)
        assertNull("a game without a name is not stored", dao.getGame(3))

        // Unlimited capacity means send never suspends the collector.
        val changes = Channel<Int>(Channel.UNLIMITED)
        // A missing game or local row maps to -1, so the first emission is distinguishable from a
        // stored version.
        val watcher = launch { dao.observeGame(2).collect { changes.send(it?.local?.versionCode ?: -1) } }
        // The flow emits the current state at once: game 2 has no local row yet.
        assertEquals(-1, withTimeout(5000) { changes.receive() })
        dao.upsertLocals(listOf(UpdateGameLocal(2, true, 4, 0L)))
        // The upsert re-emits the game, now with local version 4.
        assertEquals(4, withTimeout(5000) { changes.receive() })
        watcher.cancel()

        // Only game 2 has a local row, and it is the only installed game.
        assertEquals(listOf(2), dao.getInstalledGames().map { it.game.id })
        assertEquals(listOf(2), dao.observeAcceleratedGames().first().map { it.game.id })
        dao.setAccelerating(2)
        assertEquals(2, dao.getAcceleratingGame()!!.game.id)

        // Removes installed status, leaving the games themselves in place.
        dao.clearInstalled()
        assertTrue(dao.getInstalledGames().isEmpty())
        dao.deleteAllUpdates()
        // With the updates deleted, game 1's overview has no update while the game remains.
        assertNull(dao.getGame(1)!!.update)
        dao.deleteGame(1)
        assertNull(dao.getGame(1))
    }

    @Test
    fun versionOneDatabaseMigratesToFour() = runBlocking(Dispatchers.IO) {
        val app = RuntimeEnvironment.getApplication()
        // The databases directory may not exist yet, and openOrCreateDatabase needs its parent.
        val file = app.getDatabasePath("old_game.db").apply { parentFile!!.mkdirs() }
        // use() closes this raw handle before Room opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `game` (`game_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `package_name` TEXT NOT NULL, `icon_url` TEXT, `apply_type` TEXT, PRIMARY KEY(`game_id`))")
            db.execSQL("CREATE INDEX `index_game_name` ON `game` (`name`)")
            db.execSQL("CREATE INDEX `index_game_package_name` ON `game` (`package_name`)")
            db.execSQL("CREATE TABLE `region` (`region_id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`region_id`))")
            db.execSQL("CREATE TABLE `style` (`style_id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`style_id`))")
            db.execSQL("CREATE TABLE `game_region` (`game_id` INTEGER NOT NULL, `region_id` INTEGER NOT NULL, PRIMARY KEY(`game_id`, `region_id`))")
            db.execSQL("CREATE INDEX `index_game_region_game_id` ON `game_region` (`game_id`)")
            db.execSQL("CREATE INDEX `index_game_region_region_id` ON `game_region` (`region_id`)")
            db.execSQL("CREATE TABLE `game_style` (`game_id` INTEGER NOT NULL, `style_id` INTEGER NOT NULL, PRIMARY KEY(`game_id`, `style_id`))")
            db.execSQL("CREATE INDEX `index_game_style_game_id` ON `game_style` (`game_id`)")
            db.execSQL("CREATE INDEX `index_game_style_style_id` ON `game_style` (`style_id`)")
            db.execSQL("INSERT INTO game VALUES (1, 'Old', 'com.old', NULL, NULL)")
            // Sets SQLite's user_version, which Room reads to pick the migrations to run.
            db.version = 1
        }

        // Same file name as above; Room opens lazily, so the migrations 1 to 2 to 3 to 4 run at
        // the first DAO call.
        val migrated = Room.databaseBuilder(app, GameDatabase::class.java, "old_game.db")
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
            .build()
        val dao = migrated.gameDao()
        // A row written before migration reads back with currentRegion -1.
        assertEquals(-1, dao.getGame(1)!!.game.currentRegion)
        dao.upsertLocals(listOf(UpdateGameLocal(1, true, 3, 0L)))
        // The region is then read from the local row, so it needs one, written just before.
        dao.updateRegion(1, 10)
        assertEquals(10, dao.getInstalledGames().single().local!!.currentRegion)
        // Closed because this instance is separate from the app's singleton database.
        migrated.close()
    }
}
