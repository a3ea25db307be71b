/*
 * Turns the download table into rows for a download list and sends each row's actions to
 * background work. downloadDao.observeAll feeds items through toItems on the IO dispatcher.
 * toItems first fills overviewCache for type-1 rows, then toItem picks a builder by type and
 * attaches button text and handlers chosen by DownloadKeys.status. Start, pause, delete and retry
 * run on ThreadPools.executor against the task ClickTracker.findTask returns, and do nothing when
 * it returns null. Delete taps, and retries while VpnManager2 reports a connection, reach the UI
 * through pendingRequestsFlow and retryRequestsFlow, which the UI resets with clearPendingItem and
 * clearRetryRequest.
 */
package com.melmeto.acc.app.ui.download

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.download.dao.DownloadDao
import app.download.dao.DownloadKeys
import app.download.dao.GameDao
import app.download.dao.GameIds
import com.blankj.utilcode.util.ActivityUtils
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.db.DownloadDatabase
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.net.vpn.VpnManager2
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import com.melmeto.acc.app.utils.ClickTracker
import com.melmeto.acc.app.utils.installFromActivity
import com.melmeto.acc.app.utils.ThreadPools
import com.melmeto.acc.common.utils.util.AppUtils
import com.melmeto.acc.common.utils.util.FileUtils
import com.melmeto.acc.common.utils.util.extension.ResourceUtil
import com.melmeto.acc.download.utils.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import privacy.AppContext
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class DownloadManagerViewModel : BaseViewModel() {

    private val downloadDao: DownloadDao = DownloadDatabase.getInstance().downloadDao()
    private val gameDao: GameDao = GameDatabase.getInstance().gameDao()

    /**
     * Entries are written under GameIds.idOf of each fetched overview and read under
     * download.typeId, so a row finds its overview only when the two keys are equal objects (Int 5
     * matches Int 5). Nothing in this class removes entries, so they last as long as the view
     * model.
     */
    private val overviewCache = ConcurrentHashMap<Any, GameOverview>()

    /**
     * Eagerly starts collecting as soon as the view model is built and keeps the latest list. The
     * mapping runs on Dispatchers.IO because toItems may query gameDao.
     */
    val items: StateFlow<List<DownloadItem2>> =
        downloadDao.observeAll()
            .map { entities -> toItems(entities) }
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Only type-1 rows need overview lookups.
     */
    private fun toItems(entities: List<DownloadEntity>): List<DownloadItem2> {
        val gameTypeIds = entities.filter { it.type == 1 }.map { it.typeId }
        // A fetch runs whenever a game row has no cached overview. For example, 3 game rows of
        // which 1 is cached refetch all 3 ids.
        val missing = gameTypeIds.any { !overviewCache.containsKey(it) }
        if (missing) cacheOverviews(gameTypeIds)
        // A game row whose id the fetch did not return still maps, through the buildPendingItem
        // fallback.
        return entities.map { toItem(it) }
    }

    /**
     * Recomputed on every items emission; it reads 0 until the first list arrives.
     */
    val activeCount: StateFlow<Int> = items
        .map { list -> list.count { Status.isActive(DownloadKeys.status(it.entity)) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Type-2 rows show this app's own icon and app name rather than the file name.
     */
    private fun buildAppItem(download: DownloadEntity) = DownloadItem2(
        localIcon = AppUtils.getAppIcon(AppContext.application.packageName),
        title = ResourceUtil.getString(R.string.app_name),
        downloaded = FileUtils.formatFileSize(download.downloadedLength),
        total = FileUtils.formatFileSize(download.totalLength),
        entity = download
    )

    /**
     * Without a cached overview the row shows the file name until a later emission caches one.
     */
    private fun buildGameItem(download: DownloadEntity): DownloadItem2 {
        val overview = overviewCache[download.typeId]
        return if (overview == null) buildPendingItem(download)
        else DownloadItem2(
            localIcon = GameIds.packageName(overview).let { AppUtils.getAppIcon(it) },
            iconUrl = GameIds.iconUrl(overview),
            title = GameIds.title(overview),
            downloaded = FileUtils.formatFileSize(download.downloadedLength),
            total = FileUtils.formatFileSize(download.totalLength),
            entity = download
        )
    }

    /**
     * Serves both unknown types and uncached games.
     */
    private fun buildPendingItem(download: DownloadEntity) = DownloadItem2(
        localIcon = AppUtils.getAppIcon(AppContext.application.packageName),
        title = download.filename,
        downloaded = FileUtils.formatFileSize(download.downloadedLength),
        total = FileUtils.formatFileSize(download.totalLength),
        entity = download
    )

    /**
     * Both calls run on the executor thread in this order, so the VPN stop call comes before the
     * task starts.
     */
    fun startDownloadAsync(download: DownloadEntity) {
        ThreadPools.executor.submit(Runnable {
            VpnManager2.stopVpn("开始下载停止加速")
            ClickTracker.findTask(download)?.start()
        })
    }

    /**
     * Clears only if the flow still holds an item equal to this one, so a newer request emitted in
     * the meantime is kept.
     */
    fun clearPendingItem(download: DownloadItem2) {
        pendingRequests.compareAndSet(download, null)
    }

    fun deleteItem(download: DownloadItem2) {
        ThreadPools.executor.submit(Runnable {
            ClickTracker.findTask(download.entity)?.delete("用户点击删除图标", true)
        })
    }

    /**
     * Same guard as clearPendingItem: a newer retry request is not cleared.
     */
    fun clearRetryRequest(download: DownloadEntity) {
        retryRequests.compareAndSet(download, null)
    }

    private fun pauseDownloadAsync(download: DownloadEntity) {
        ThreadPools.executor.submit(Runnable {
            ClickTracker.findTask(download)?.pause()
        })
    }

    /**
     * With no VPN connection the task starts at once. Otherwise the entity is only published on
     * retryRequests for the UI to act on, and no task is started here.
     */
    fun enqueueDownloadTaskAsync(download: DownloadEntity) {
        ThreadPools.executor.submit(Runnable {
            if (!VpnManager2.isConnected()) {
                ClickTracker.findTask(download)?.start()
            } else {
                retryRequests.tryEmit(download)
            }
        })
    }

    /**
     * Enqueues every row in the current snapshot, whatever its status.
     */
    fun retryAll() {
        items.value.forEach { enqueueDownloadTaskAsync(it.entity) }
    }

    /**
     * Pauses every row in the current snapshot, whatever its status.
     */
    fun pauseAll() {
        items.value.forEach { pauseDownloadAsync(it.entity) }
    }

    /**
     * Holds at most one request. A new emission replaces the previous one, and an equal value does
     * not re-emit.
     */
    private val pendingRequests = MutableStateFlow<DownloadItem2?>(null)
    val pendingRequestsFlow = pendingRequests.asStateFlow()
    private val retryRequests = MutableStateFlow<DownloadEntity?>(null)
    val retryRequestsFlow = retryRequests.asStateFlow()

    fun installApk(context: Context, entity: DownloadEntity) {
        val act = (context as? AppCompatActivity)
            ?: (ActivityUtils.getTopActivity() as? AppCompatActivity)
        // If neither the given context nor the top activity is an AppCompatActivity, nothing is
        // installed and no error is reported.
        AppUtils.installFromActivity(act ?: return, File(entity.dir, entity.filename))
    }

    /**
     * Fetches all ids in one dao call. An id with no returned game stays uncached and is fetched
     * again on the next emission.
     */
    private fun cacheOverviews(gameIds: List<Int>) {
        gameDao.getGames(gameIds).forEach { overviewCache[GameIds.idOf(it)] = it }
    }

    private fun toItem(download: DownloadEntity): DownloadItem2 {
        // Types 1 and 2 have their own builders; any other type gets the fallback row.
        val item = when (download.type) {
            1 -> buildGameItem(download)       // 游戏下载
            2 -> buildAppItem(download)        // 应用下载
            else -> buildPendingItem(download) // 兜底
        }

        // 根据状态返回“带按钮”的完整 Item
        return when (DownloadKeys.status(download)) {
            // Every state emits the base item without its button fields as the pending item. Only
            // onButtonClick differs by state.
            Status.COMPLETED -> item.copy(
                buttonText = "安装",
                onDelete = { this@DownloadManagerViewModel.emitPendingItem(item) },
                onButtonClick = { v -> this@DownloadManagerViewModel.installApk(v.context, download) }
            )

            Status.RUNNING -> item.copy(
                buttonText = "暂停",
                onDelete = { this@DownloadManagerViewModel.emitPendingItem(item) },
                onButtonClick = { this@DownloadManagerViewModel.pauseDownloadAsync(download) }
            )

            Status.IDLE -> item.copy(
                buttonText = "继续",
                onDelete = { this@DownloadManagerViewModel.emitPendingItem(item) },
                onButtonClick = { this@DownloadManagerViewModel.enqueueDownloadTaskAsync(download) }
            )

            Status.ERROR, Status.UNKNOWN -> item.copy(
                buttonText = "重试",
                onDelete = { this@DownloadManagerViewModel.emitPendingItem(item) },
                onButtonClick = { this@DownloadManagerViewModel.enqueueDownloadTaskAsync(download) }
            )

            Status.PENDING -> item.copy(
                buttonText = "等待中",
                onDelete = { this@DownloadManagerViewModel.emitPendingItem(item) },
                onButtonClick = { this@DownloadManagerViewModel.pauseDownloadAsync(download) }
            )
        }
    }

    /**
     * 将条目写入 pendingRequests，供界面层订阅
     */
    private fun emitPendingItem(item: DownloadItem2) {
        // tryEmit on a MutableStateFlow always succeeds and overwrites any item the UI has not yet
        // cleared.
        pendingRequests.tryEmit(item)
    }

}
