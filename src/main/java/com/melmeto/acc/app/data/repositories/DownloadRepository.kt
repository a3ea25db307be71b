/*
 * Wraps the download and game DAOs to expose download records as flows, one-shot reads and a
 * suspend lookup, and turns each record into a DownloadItem for display. The item flow builds on
 * the record flow and maps each emitted list. Records whose conversion yields null are dropped
 * from that list.
 */
package com.melmeto.acc.app.data.repositories

import com.melmeto.acc.app.data.db.DownloadDatabase
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.common.utils.util.Assertion
import com.melmeto.acc.common.utils.util.NZLog
import download.DownloadItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * 下载记录仓库。
 */
class DownloadRepository {
    private val downloadDao = DownloadDatabase.getInstance().downloadDao()
    private val gameDao = GameDatabase.getInstance().gameDao()

    /**
     * 监听所有下载记录。
     */
    fun observeAllDownloads() = downloadDao.observeAll().distinctUntilChanged().flowOn(Dispatchers.IO)

    /**
     * 监听所有下载记录，并转换为下载项。
     */
    fun observeAllDownloadItems() = observeAllDownloads().map { it.mapNotNull(::toDownloadItem) }.distinctUntilChanged().flowOn(Dispatchers.IO)

    /**
     * Unlike the query and observe methods, this is not moved to Dispatchers.IO. The DAO call runs on
     * the caller's thread.
     */
    fun getAllDownloads() = downloadDao.getAll()

    /**
     * The DAO takes the type first and the game id as its type id. Unlike the all-records flow,
     * this one adds no distinctUntilChanged.
     */
    fun observeByGame(gameId: Int, type: Int) = downloadDao.observeByTypeAndTypeId(type, gameId).flowOn(Dispatchers.IO)

    suspend fun queryDownloadById(downloadId: Int): DownloadEntity? = withContext(Dispatchers.IO) {
        downloadDao.findById(downloadId)
    }

    fun getDownloadById(id: Int) = downloadDao.getByTypeId(id)

    /**
     * 下载记录转 UI。
     *
     * @return null 下载实体对应的数据不存在或下载类型未知。
     */
    private fun toDownloadItem(entity: DownloadEntity): DownloadItem? {
        NZLog.d("DownloadUtils", "toDownloadItem: $entity")
        // Each type is built differently: type 1 needs a game row, type 2 uses only the record id,
        // and type 3 uses the whole entity. For example, a record of type 4 is reported through
        // Assertion.fail.
        return when (entity.type) {
            1 -> {
                val game = gameDao.getGame(entity.typeId).run {
                    this ?: return@toDownloadItem null
                }
                DownloadItem.fromGame(entity.id, game)
            }

            2 -> {
                DownloadItem.fromId(entity.id)
            }

            3 -> {
                DownloadItem.fromEntity(entity)
            }

            else -> {
                Assertion.fail(RuntimeException("未知下载类型. type:${entity.type}"))
                null
            }
        }
    }
}
