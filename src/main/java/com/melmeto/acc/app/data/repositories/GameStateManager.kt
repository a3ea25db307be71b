package com.melmeto.acc.app.data.repositories

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.fragment.app.FragmentManager
import app.download.GameState
import app.download3.DownloadTask
import com.melmeto.acc.api.GameApiFacade
import com.melmeto.acc.app.App
import com.melmeto.acc.app.data.BuriedPointUtil
import com.melmeto.acc.app.data.GameClickState
import com.melmeto.acc.app.data.bean.Text
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import privacy.AppContext
import java.io.File
import java.lang.ref.WeakReference
import app.download.dao.DownloadDao
import app.download.dao.DownloadKeys
import app.download.dao.GameDao
import app.download.dao.GameIds
import com.melmeto.acc.app.data.db.DownloadDatabase
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.ui.component.custom.game.ButtonState
import com.melmeto.acc.app.ui.rank.item.RankRecord
import com.melmeto.acc.app.utils.ClickTracker
import com.melmeto.acc.common.utils.util.AppUtils
import com.melmeto.acc.download.utils.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlin.jvm.internal.Ref

/**
 * Turns games and their downloads into the GameState the game lists show: its flags and the
 * button with its text, progress and state.
 */
object GameStateManager {

    fun gameDao(): GameDao = GameDatabase.getInstance().gameDao()

    private fun downloadDao(): DownloadDao = DownloadDatabase.getInstance().downloadDao()

    /** The states of these games, ordered like [ids], again whenever a game or its download changes. */
    fun observeGames(ids: List<Int>): Flow<List<GameState>> {
        val isDebug = AppUtils.isPreReleaseBuild()
        val startTime = System.currentTimeMillis()
        val gameLogger = GameFlowLogger(isDebug, Ref.BooleanRef().apply { element = true }, startTime)
        val downloadLogger = DownloadFlowLogger(isDebug, Ref.BooleanRef().apply { element = true }, startTime)
        val combiner = GameStateCombiner(ids)
        return combine(
            gameDao().observeGames(ids).onEach { gameLogger(it) },
            downloadDao().observeByTypeIds(ids).onEach { downloadLogger(it) }
        ) { games, downloads -> combiner(games, downloads) }
    }

    /** The states of the ranked games, in rank order. */
    fun observeGameStates(records: List<RankRecord>): Flow<List<GameState>> =
        observeGames(records.map { it.gameId })

    /** The state of one game, null while it is not in the catalogue. */
    fun observeGame(gameId: Int): Flow<GameState?> =
        combine(gameDao().observeGame(gameId), downloadDao().observeByTypeAndTypeId(1, gameId), FlowGameState1())

    /** The game's state with its first download of [downloads], which are keyed by game id. */
    fun createGameState(overview: GameOverview, downloads: Map<Int, List<DownloadEntity>>): GameState {
        val state = GameState(overview, downloads[GameIds.idOf(overview)]?.firstOrNull())
        state.button = calculateButtonData(state)
        return state
    }

    /**
     * An accelerating game shows that; a download shows its progress while the game is missing or
     * out of date; an installed game can be accelerated; a game with a downloadable version can be
     * downloaded; any other can't.
     */
    private fun calculateButtonData(state: GameState): GameState.ButtonInfo {
        val game = state.overview
        val download = state.download?.takeIf { !state.installed || state.needsUpdate }
        val progress = download?.let {
            if (it.totalLength <= 0L) 0 else (it.downloadedLength * 100 / it.totalLength).toInt()
        } ?: 100
        val (text, button) = when {
            state.accelerating -> "加速中" to ButtonState.Accelerating
            download != null -> when (DownloadKeys.status(download)) {
                Status.PENDING -> "等待中" to ButtonState.DownloadPending(download)
                Status.RUNNING -> "$progress%" to ButtonState.DownloadRunning(download)
                Status.COMPLETED -> "安装" to ButtonState.DownloadCompleted(download)
                Status.IDLE -> "继续" to ButtonState.DownloadPaused(download)
                Status.ERROR -> "重试" to ButtonState.DownloadError(download)
                Status.UNKNOWN -> "重试" to ButtonState.DownloadUnknown(download)
            }
            state.accelerable -> "加速" to ButtonState.CanAccelerate
            state.needsUpdate -> "下载" to ButtonState.DownloadNotCreate
            else -> "暂无下载" to ButtonState.CannotDownload
        }
        return GameState.ButtonInfo(
            text = text,
            count = progress,
            state = button,
            enabled = button != ButtonState.CannotDownload,
            onChangeRegion = { index -> ChangeRegionOnClick(game).invoke(game.regions[index]) },
            onButtonClick = { clicked -> onButtonClick(state, clicked) }
        )
    }

    /**
     * A click on a game's button is tracked for the click reports. What each button state starts
     * (download, pause, install, accelerate) comes with the download and acceleration screens.
     */
    fun onButtonClick(state: GameState, clicked: ButtonState) {
        ClickTracker.track(GameIds.idOf(state.overview))
    }

    /** Reports the click on a game's button. */
    fun setClickState(state: GameState, clickState: GameClickState) {
        BuriedPointUtil.trackGameClick(GameIds.idOf(state.overview), BuriedPointUtil.GameClickType.Button, clickState)
    }

    /**
     * The game's download record, made from the download address the server gives: the file goes
     * into the app's download folder under the address's file name. Null when the server has none.
     */
    suspend fun createDownloadRecord(game: GameOverview): DownloadEntity? = withContext(Dispatchers.IO) {
        val gameId = GameIds.idOf(game)
        val response = try {
            GameApiFacade.instance.getDownloadUrl(gameId)
        } catch (e: Exception) {
            NZLog.ex("NZDownloader", e)
            null
        }
        val url = response?.data?.takeIf { response.isSucceed && it.isNotBlank() }
        if (url == null) {
            ToastUtil.showToast("无法获取下载地址: ${response?.message ?: "网络错误"}")
            return@withContext null
        }
        val context = AppContext.instance
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download")
        val filename = Uri.parse(url).lastPathSegment?.takeIf { it.contains('.') } ?: "${GameIds.packageName(game)}.apk"
        downloadDao().upsert(
            DownloadEntity(0, 1, gameId, game.update?.versionCode ?: 0, url, dir.path, filename, Status.IDLE.name, 0, 0, 0, 0)
        )
        downloadDao().getByUrl(url)
    }

    /** The task of a game's download record. */
    fun createDownloadTask(download: DownloadEntity, game: GameOverview): DownloadTask? = ClickTracker.findTask(download)

    fun findDownloadTask(download: DownloadEntity, game: GameOverview): DownloadTask? = createDownloadTask(download, game)

    /** Downloads the game, making its record first when [download] is null; asks first while the VPN runs. */
    fun startDownload(game: GameOverview, download: DownloadEntity?, managerRef: WeakReference<FragmentManager?>) {
        App.scope.launch(Dispatchers.IO) {
            val record = download ?: createDownloadRecord(game) ?: return@launch
            StartDownloadAction(game, record, managerRef).run()
        }
    }

    /** Asks whether to stop the acceleration for the download; yes stops it and starts the download. */
    fun showVpnDownloadDialog(game: GameOverview, download: DownloadEntity, manager: FragmentManager?) {
        manager ?: return
        App.scope.launch(Dispatchers.Main) {
            ConfirmDialog.create(
                ConfirmDialog.Param(
                    message = Text.of("正在加速中，开始下载将停止加速，是否继续？"),
                    positiveButton = Text.of("继续下载"),
                    negativeButton = Text.of("取消")
                )
            ).apply { setOnPositiveButtonClick(ConfirmStopAccDownload(download, game)) }
                .show(manager, "vpn_download")
        }
    }

    // Acceleration

    /** The activity a game's button sits in. */
    fun findActivity(view: View): Activity? {
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    /** The accelerate button: the game's region is kept and the checks start; without one it is asked for. */
    fun bindAccelerateClick(state: GameState, view: View) {
        val game = state.overview
        val region = GameIds.regionOf(game)
        if (region == null) {
            ToastUtil.showToast("无法开启加速: ${GameIds.title(game)} 请选择游戏区服")
            return
        }
        RegionSelectedHandler(view, game).invoke(region)
    }
}
