/*
 * Backs one game's action button and runs what its clicks ask for. It turns the game's state from
 * GameStateManager into a GameDownloadState that holds a text, a theme, the progress and a click
 * handler. Database reads and download starts run on Dispatchers.IO in viewModelScope. Anything
 * that needs the user, such as picking a region, stopping acceleration before a download or
 * installing, goes out as an event on a shared flow that the view collects. fetchDownloadState has
 * to be called first, because it stores the game id that currentOverview and defaultState read.
 */
package com.melmeto.acc.app.ui.component.custom

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.dao.GameIds
import app.download3.DownloadTask
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.bean.ColorTheme
import com.melmeto.acc.app.data.bean.GameDownloadState
import com.melmeto.acc.app.data.db.DownloadDatabase
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.repositories.GameStateManager
import com.melmeto.acc.app.net.vpn.VpnManager2
import com.melmeto.acc.app.utils.ClickTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/** The blue button: progress on the gradient bar, white text. */
@Parcelize
object ButtonColorTheme : ColorTheme, Parcelable {
    override fun progressDrawable(): Int = R.drawable.bg_gradient_blue_button
    override fun textColor(): Int = R.color.white
}

/**
 * The state and the actions of a [GameActionView]: the button of the game's download record and
 * what its clicks start (download, pause, resume, install, accelerate), and the events the view
 * answers with a dialog.
 */
class GameActionViewModel : ViewModel() {

    /** Hands a game on to the view as an event. */
    class OverviewHandler(private val events: MutableSharedFlow<GameOverview>) {
        fun handle(game: GameOverview) {
            // tryEmit never suspends. With extraBufferCapacity 1, one event can wait for a slow
            // collector, and a second event sent while it waits is dropped. With no collector the
            // event is lost, since the flow replays nothing.
            events.tryEmit(game)
        }
    }

    inner class Games {
        /**
         * Reads the game row from the DAO on the calling thread, and gives null when the id has no
         * row.
         */
        fun findOverview(typeId: Int): GameOverview? = GameDatabase.getInstance().gameDao().getGame(typeId)
    }

    inner class DownloadStates {
        /** The game's button state, again on each change of the game or its download. */
        fun gameFlow(typeId: Int): Flow<GameDownloadState?> =
            GameStateManager.observeGame(typeId).map { state -> state?.let { toDownloadState(it) } }

        fun updateFlow(typeId: Int): Flow<Any?> = GameDatabase.getInstance().gameDao().observeUpdate(typeId)
    }

    /**
     * For any type other than 1 the flow is a single false. Otherwise the game row is observed,
     * and VpnManager2.isRunning() is read again only when that row emits. The result is true only
     * while the row's local accelerating flag is set and the VPN was running at that emission.
     */
    class VpnStates {
        /** Whether the VPN runs accelerating this game. */
        fun observe(type: Int, typeId: Int): Flow<Boolean> =
            if (type != 1) flowOf(false)
            else GameDatabase.getInstance().gameDao().observeGame(typeId)
                .map { it?.local?.isAccelerating == true && VpnManager2.isRunning() }
    }

    val gameRepository = Games()
    val downloadStateManager = DownloadStates()
    val vpnStateRepository = VpnStates()

    /**
     * These flows are private, so only the two handlers built from them can emit. The view reads
     * them through downloadOverviews and noDownloadOverviews.
     */
    private val downloadEvents = MutableSharedFlow<GameOverview>(extraBufferCapacity = 1)
    private val noDownloadEvents = MutableSharedFlow<GameOverview>(extraBufferCapacity = 1)
    val downloadHandler = OverviewHandler(downloadEvents)
    val noDownloadHandler = OverviewHandler(noDownloadEvents)

    /**
     * Public event flows the view collects. Like the handlers' flows, each holds at most one
     * pending event.
     */
    val changeRegionEvent = MutableSharedFlow<GameOverview>(extraBufferCapacity = 1)
    val stopAccDownloadEvent = MutableSharedFlow<DownloadTask>(extraBufferCapacity = 1)
    val launchAccelerateEvent = MutableSharedFlow<GameOverview>(extraBufferCapacity = 1)
    /**
     * installEvents is filled by install and read through downloadState; deleteEvents is read
     * through deleteRequests.
     */
    private val installEvents = MutableSharedFlow<DownloadEntity>(extraBufferCapacity = 1)
    private val deleteEvents = MutableSharedFlow<DownloadEntity>(extraBufferCapacity = 1)

    /**
     * The last state handed in by updateDownloadState. Only this class can set it, and it stays
     * null until that call.
     */
    var currentDownloadState: GameDownloadState? = null
        private set
    /**
     * The game id from the last fetchDownloadState call. It is null before that call, and then
     * currentOverview is null too.
     */
    private var typeId: Int? = null

    fun downloadState(): Flow<DownloadEntity> = installEvents
    fun deleteRequests(): Flow<DownloadEntity> = deleteEvents
    fun downloadOverviews(): Flow<GameOverview> = downloadEvents
    fun noDownloadOverviews(): Flow<GameOverview> = noDownloadEvents

    fun fetchDownloadState(gameId: Int, taskId: Int): Flow<GameDownloadState> {
        // Stored before the flow is built, so that currentOverview and defaultState can find this
        // game.
        typeId = gameId
        return viewModelScope.flowDownload(taskId, this, gameId)
    }

    /**
     * Calls the DAO again on each call rather than keeping a copy.
     */
    fun currentOverview(): GameOverview? = typeId?.let { gameRepository.findOverview(it) }

    fun updateDownloadState(state: GameDownloadState) {
        currentDownloadState = state
    }

    /** The button while the VPN accelerates the game: a tap checks and accelerates it again. */
    fun defaultState(type: Int, result: Any? = null): GameDownloadState {
        // When no game is found, either because fetchDownloadState has not run or because the row
        // is missing, the click is an empty lambda.
        val onClick: () -> Unit = currentOverview()?.let { CheckAcceleratePressed(GameState(it, null), this) } ?: {}
        return GameDownloadState("加速中", ButtonColorTheme, onClick = onClick, result = result)
    }

    fun accelerate(game: GameOverview) {
        // The region picker is requested only when no region is chosen and there is more than one
        // region. With no region and 3 regions, changeRegionEvent fires. With no region and 1
        // region, or with any region chosen, acceleration starts.
        if (GameIds.regionOf(game) == null && game.regions.size > 1) changeRegionEvent.tryEmit(game)
        else launchAccelerateEvent.tryEmit(game)
    }

    /** Downloads the game: its record is made first when it has none. */
    fun startDownload(game: GameOverview) {
        // Runs on IO because both the DAO lookup and the record creation are called directly
        // inside this block.
        viewModelScope.launch(Dispatchers.IO) {
            // Reuses the record stored under the game's id and creates one only when none exists.
            // If creation returns null, the call ends silently.
            val record = DownloadDatabase.getInstance().downloadDao().getByTypeId(GameIds.idOf(game))
                ?: GameStateManager.createDownloadRecord(game)
                ?: return@launch
            startTask(record, game)
        }
    }

    /** Resumes or retries the download of record [taskId]. */
    fun download(game: GameOverview, taskId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // An unknown taskId ends the call with no event and no error.
            val record = DownloadDatabase.getInstance().downloadDao().findById(taskId) ?: return@launch
            startTask(record, game)
        }
    }

    fun pause(taskId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val record = DownloadDatabase.getInstance().downloadDao().findById(taskId) ?: return@launch
            // Pauses only when ClickTracker returns a task for the record; otherwise nothing
            // happens.
            ClickTracker.findTask(record)?.pause()
        }
    }

    fun install(taskId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the suspending emit, which waits for buffer room instead of dropping the event
            // when a collector lags. A missing record sends nothing.
            DownloadDatabase.getInstance().downloadDao().findById(taskId)?.let { installEvents.emit(it) }
        }
    }

    /** A download while the VPN runs asks the view first, because it stops the acceleration. */
    private suspend fun startTask(record: DownloadEntity, game: GameOverview) {
        // When no task is returned there is no start and no event.
        val task = GameStateManager.createDownloadTask(record, game) ?: return
        // While the VPN runs, the task is handed to stopAccDownloadEvent instead of being started
        // here.
        if (VpnManager2.isRunning()) stopAccDownloadEvent.emit(task) else task.start()
    }

    private fun toDownloadState(state: GameState): GameDownloadState {
        val button = state.button
        // Each button state picks its click handler. States that carry a download also pass its
        // id, wrapped in the matching ButtonState action. For example, a paused download with id 7
        // gets ResumePressed with ButtonState.ResumeTask(7).
        val onClick: () -> Unit = when (val s = button.state) {
            com.melmeto.acc.app.ui.component.custom.game.ButtonState.CannotDownload -> NoDownloadPressed(state, this)
            com.melmeto.acc.app.ui.component.custom.game.ButtonState.DownloadNotCreate -> DownloadPressed(state, this)
            com.melmeto.acc.app.ui.component.custom.game.ButtonState.CanAccelerate -> AcceleratePressed(state, this)
            com.melmeto.acc.app.ui.component.custom.game.ButtonState.Accelerating -> CheckAcceleratePressed(state, this)
            is com.melmeto.acc.app.ui.component.custom.game.ButtonState.DownloadPending ->
                PauseTaskAgainPressed(state, this, ButtonState.PauseTaskAgain(s.download.id))
            is com.melmeto.acc.app.ui.component.custom.game.ButtonState.DownloadRunning ->
                PausePressed(state, this, ButtonState.PauseTask(s.download.id))
            is com.melmeto.acc.app.ui.component.custom.game.ButtonState.DownloadCompleted ->
                InstallPressed(state, this, ButtonState.InstallTask(s.download.id))
            is com.melmeto.acc.app.ui.component.custom.game.ButtonState.DownloadPaused ->
                ResumePressed(state, this, ButtonState.ResumeTask(s.download.id))
            is com.melmeto.acc.app.ui.component.custom.game.ButtonState.DownloadError ->
                DownloadRetryPressed(state, this, ButtonState.DownloadRetry(s.download.id))
            is com.melmeto.acc.app.ui.component.custom.game.ButtonState.DownloadUnknown ->
                DownloadFreshPressed(state, this, ButtonState.DownloadFresh(s.download.id))
        }
        // The theme is always ButtonColorTheme. The progress is the button's count, and the
        // download is the state's record.
        return GameDownloadState(
            text = button.text,
            colorTheme = ButtonColorTheme,
            onClick = onClick,
            download = state.download,
            progress = button.count,
        )
    }
}
