package app.download.dao

import com.melmeto.acc.app.data.db.DownloadEntity
import kotlinx.coroutines.flow.Flow

/**
 * The download records. Game downloads are type 1 with the game id as typeId; the app's own
 * update is the single type 2 row.
 */
interface DownloadDao {
    fun upsert(entity: DownloadEntity)
    fun upsertAll(list: List<DownloadEntity>)
    fun observeByTypeAndTypeId(type: Int, typeId: Int): Flow<DownloadEntity?>
    fun deleteTypeTwo()
    fun getAll(): List<DownloadEntity>
    fun countActive(): Int
    fun getTypeTwo(): DownloadEntity?
    fun getByUrl(url: String): DownloadEntity?
    fun observeByTypeIds(typeIds: List<Int>): Flow<List<DownloadEntity>>
    fun observeByTypeIdsAlt(typeIds: List<Int>): Flow<List<DownloadEntity>>
    fun deleteByTypeId(typeId: Int)
    fun deleteById(id: Int)
    fun observeAll(): Flow<List<DownloadEntity>>
    fun deleteByUrl(url: String)
    fun getMaxTypeId(type: Int): Int
    fun getByTypeId(typeId: Int): DownloadEntity?
    fun observeByUrl(url: String): Flow<DownloadEntity?>

    /** The record with this row id; the table has no query by id, so it is looked up in getAll. */
    fun findById(id: Int): DownloadEntity? = getAll().firstOrNull { it.id == id }
}
