/*
 * Checks that GameStateManager turns each game's catalogue, local and download rows into a state
 * and a button. Six games share two regions; which ones have an update, a local row or a download
 * record decides the button each one gets. The ids are requested in descending order to show the
 * output keeps the order given. A region pick made through a button is saved asynchronously, so
 * the test polls the database until it lands.
 */
package com.melmeto.acc.app.data

import app.download.dao.GameIds
import com.melmeto.acc.api.data.response.GameInfo
import com.melmeto.acc.app.data.db.DownloadDatabase
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.db.RegionEntity
import com.melmeto.acc.app.data.db.UpdateEntity
import com.melmeto.acc.app.data.db.UpdateGameLocal
import com.melmeto.acc.app.data.repositories.GameStateManager
import com.melmeto.acc.app.ui.component.custom.game.ButtonState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** GameStateManager: each game and its download give the state and button the lists show. */
@RunWith(RobolectricTestRunner::class)
class GameStateTest {

    /**
     * Lengths 512 of 2048 give the running download's 512 * 100 / 2048 = 25 percent.
     */
    private fun download(gameId: Int, status: String) = DownloadEntity(
        0, 1, gameId, 1, "http://127.0.0.1/$gameId.apk", "/tmp", "$gameId.apk", status, 512, 2048, 0, 0
    )

    @Test
    fun gamesAndDownloadsGiveTheirButtonsAndARegionPickIsSaved() = runBlocking(Dispatchers.IO) {
        GameDatabase.getInstance().clearAllTables()
        DownloadDatabase.getInstance().clearAllTables()
        val games = GameDatabase.getInstance().gameDao()
        val downloads = DownloadDatabase.getInstance().downloadDao()
        games.upsertRegions(listOf(RegionEntity(20, "East"), RegionEntity(21, "West")))
        // Every game has both regions 20 and 21, so none has a region chosen for it by default.
        games.saveAll((101..106).map { GameInfo(it, "G$it", "com.g$it", null, null, listOf(20, 21), null) })
        games.upsertUpdates((101..104).map { UpdateEntity(it, 2, 0) })
        // Game 105 alone has a local row; game 106 has neither an update nor a local row.
        games.upsertLocals(listOf(UpdateGameLocal(105, true, 2, 0L)))
        downloads.upsert(download(102, "RUNNING"))
        downloads.upsert(download(103, "IDLE"))
        downloads.upsert(download(104, "COMPLETED"))

        val ids = listOf(106, 105, 104, 103, 102, 101)
        val states = GameStateManager.observeGames(ids).first()
        // The output follows the order of the ids passed in, not the id order.
        assertEquals(ids, states.map { GameIds.idOf(it.overview) })
        val buttons = states.associate { GameIds.idOf(it.overview) to it.button }
        // Game 101 has an update but no download record yet.
        assertEquals(ButtonState.DownloadNotCreate, buttons.getValue(101).state)
        assertEquals("下载", buttons.getValue(101).text)
        assertEquals(ButtonState.DownloadRunning::class, buttons.getValue(102).state::class)
        assertEquals(25, buttons.getValue(102).count)
        assertEquals("25%", buttons.getValue(102).text)
        assertEquals(ButtonState.DownloadPaused::class, buttons.getValue(103).state::class)
        assertEquals("安装", buttons.getValue(104).text)
        assertEquals(ButtonState.CanAccelerate, buttons.getValue(105).state)
        // With no update and no local row, game 106 gets a disabled button.
        assertEquals(ButtonState.CannotDownload, buttons.getValue(106).state)
        assertFalse(buttons.getValue(106).enabled)

        // Two regions and no pick yet: the user has to choose; the pick of the second is stored.
        assertNull(GameIds.regionOf(games.getGame(105)!!))
        // Index 1 of the game's two regions, East (20) and West (21), picks West.
        buttons.getValue(105).onChangeRegion(1)
        withTimeout(5000) {
            // The pick is stored asynchronously, so the stored region is polled every 20 ms for up
            // to five seconds.
            while (games.getGame(105)!!.local!!.currentRegion != 21) delay(20)
        }
        assertEquals("West", GameIds.regionOf(GameStateManager.observeGame(105).first()!!.overview)!!.name)
    }
}
