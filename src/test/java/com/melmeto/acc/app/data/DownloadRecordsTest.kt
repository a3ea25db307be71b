package com.melmeto.acc.app.data

import com.melmeto.acc.app.data.db.DownloadDatabase
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.data.repositories.DownloadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Download records: a new record gets its id, reads back by game, by url and by id, and is counted while active. */
@RunWith(RobolectricTestRunner::class)
class DownloadRecordsTest {

    private fun record(type: Int, typeId: Int, status: String, id: Int = 0) = DownloadEntity(
        id, type, typeId, 3, "http://127.0.0.1/$type-$typeId.apk", "/tmp", "$typeId.apk", status, 512, 2048, 100, 80
    )

    @Test
    fun recordsUpsertAndReadBack() = runBlocking(Dispatchers.IO) {
        DownloadDatabase.getInstance().clearAllTables()
        val dao = DownloadDatabase.getInstance().downloadDao()
        val active = Channel<Int>(Channel.UNLIMITED)
        val watcher = launch { dao.observeAll().collect { all -> active.send(all.count { it.typeId == 42 }) } }
        assertEquals(0, withTimeout(5000) { active.receive() })

        dao.upsert(record(1, 42, "RUNNING"))
        // The clear before may still be announced with a count of 0; the new record follows it.
        withTimeout(5000) { while (active.receive() != 1) Unit }
        watcher.cancel()
        val stored = dao.getByTypeId(42)!!
        assertEquals(stored, dao.getByUrl("http://127.0.0.1/1-42.apk"))
        dao.upsert(record(3, 7, "COMPLETED"))
        assertEquals(1, dao.countActive())
        assertEquals(42, dao.getMaxTypeId(1))

        // An upsert with the row's id replaces it.
        dao.upsert(stored.copy(statusName = "IDLE", downloadedLength = 1024))
        assertEquals(0, dao.countActive())
        assertEquals(1024L, dao.getByTypeId(42)!!.downloadedLength)

        // The repository reads a game's download by game id and type, as its callers pass them.
        val repository = DownloadRepository()
        assertEquals(stored.id, repository.observeByGame(42, 1).first()!!.id)
        assertNull(repository.observeByGame(42, 2).first())
        assertEquals(stored.id, repository.getDownloadById(42)!!.id)
        assertEquals(42, repository.queryDownloadById(stored.id)!!.typeId)
    }
}
