package com.melmeto.acc.app.ui.accelerator

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melmeto.acc.api.data.request.NodeTestResult
import com.melmeto.acc.api.data.response.AccelerateResponse
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.NodeQueryResponse
import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.bean.Text
import com.melmeto.acc.app.data.db.GameDatabase
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.repositories.AccelerateResult
import com.melmeto.acc.app.data.repositories.AccelerateRoutine
import com.melmeto.acc.app.data.repositories.NetworkIpInfo
import com.melmeto.acc.app.data.repositories.VpnStartRequest
import com.melmeto.acc.app.net.vpn.VpnManager2
import com.melmeto.acc.app.ui.accelerator.fragment.FunctionObserver
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import com.melmeto.acc.app.ui.component.dialog.state.DialogEvent
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.NetUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import vpn.VpnStopEvent
import java.util.concurrent.TimeoutException

/**
 * The accelerator screen's pipeline: one acceleration runs an AccelerateRoutine (node query and the
 * mobile address side by side, speed test, best line, acceleration request, up to three rounds),
 * waits on the dialogs the server's answer calls for, hands the line to the screen for the VPN
 * consent and starts the VPN, with the starting progress, message and state on the way.
 */
class AcceleratorViewModel3 : BaseViewModel() {

    /** What the screen was last started with. */
    sealed interface StartParam {
        data class Params(
            val gameId: Int,
            val regionId: Int,
            val groupId: AccelerateMode,
            val clickAcc: Boolean,
        ) : StartParam
    }

    /** The answer of a dialog the pipeline waits on. */
    enum class Next { NoOp, Break, Continue }

    internal val stateLiveData = MutableLiveData<AcceleratorState>(AcceleratorState.Idle)
    internal val vipLiveData = MutableLiveData(false)

    private val eventDialog = MutableStateFlow<DialogEvent?>(null)
    private val accelerateNode = MutableSharedFlow<VpnStartRequest>(extraBufferCapacity = 1)
    private val startingMessage = MutableStateFlow("")
    private val game = MutableStateFlow<GameOverview?>(null)

    private val routineProgress = MutableStateFlow(0)
    private val mobileIpProgress = MutableStateFlow(0)
    private val vpnProgress = MutableStateFlow(0)

    private var startParam: StartParam? = null
    private var gameId = -1
    private var regionId = -1
    private var mode = AccelerateMode.Normal
    private var adSwitch = false
    private var vpnId: String? = null
    private var accToken: String? = null
    private var job: Job? = null

    val acceleratorState: StateFlow<AcceleratorState> =
        stateLiveData.asFlow().stateIn(viewModelScope, SharingStarted.Eagerly, AcceleratorState.Idle)

    val eventDialogFlow: Flow<DialogEvent?> = eventDialog
    val accelerateNodeFlow: Flow<VpnStartRequest> = accelerateNode
    val vipStateFlow: Flow<Boolean> = vipLiveData.asFlow()
    val vpnStateFlow: Flow<AcceleratorState> = stateLiveData.asFlow()

    init {
        viewModelScope.launch {
            combine(routineProgress, mobileIpProgress, vpnProgress, CombineProgressReference(this@AcceleratorViewModel3))
                .collect { percent ->
                    if (stateLiveData.value is AcceleratorState.Progress) {
                        stateLiveData.value = AcceleratorState.Progress(percent)
                    }
                }
        }
    }

    fun getState(): Flow<AcceleratorState> = vpnStateFlow

    fun getStartingMessage(): StateFlow<String> = startingMessage

    fun getGame(): Flow<GameOverview> = game.filterNotNull()

    fun getStartParam(): StartParam? = startParam

    fun getGameId(): Int = gameId

    fun getRegionId(): Int = regionId

    fun getGroupId(): AccelerateMode = mode

    fun getClickAcc(): Boolean = adSwitch

    /** The node query and the speed test weigh most, the VPN's start next, the mobile address least. */
    internal fun combineProgress(routine: Int, mobileIp: Int, vpn: Int): Int = (routine * 6 + mobileIp + vpn * 3) / 10

    internal fun onVpnProgressChanged(progress: Int) {
        vpnProgress.value = progress
        if (progress >= 100) {
            startingMessage.value = "加速成功"
            stateLiveData.value = AcceleratorState.Finished
        }
    }

    /** Accelerates the game in the region and mode: a running acceleration is replaced. */
    fun startVpn(gameId: Int, regionId: Int, mode: AccelerateMode, adSwitch: Boolean, extra: Any?) {
        // The stop of the acceleration this one replaces is not the user's: the new running
        // screen must not close on it.
        EventBus.getDefault().removeStickyEvent(VpnStopEvent::class.java)
        this.gameId = gameId
        this.regionId = regionId
        this.mode = mode
        this.adSwitch = adSwitch
        startParam = StartParam.Params(gameId, regionId, mode, adSwitch)
        job?.cancel()
        job = viewModelScope.launch(block = QueryNodeAndStartAction(this, gameId))
    }

    internal suspend fun startAccelerate(gameId: Int) {
        routineProgress.value = 0
        mobileIpProgress.value = 0
        vpnProgress.value = 0
        stateLiveData.value = AcceleratorState.Progress(0)
        startingMessage.value = "正在准备加速..."
        val overview = withContext(Dispatchers.IO) { GameDatabase.getInstance().gameDao().getGame(gameId) }
        if (overview == null) {
            showError("无法加速", "游戏数据已丢失, 请重新进入游戏列表后加速", false)
            return
        }
        game.value = overview
        val id = VpnManager2.newVpnId()
        val routine = AccelerateRoutine(gameId, regionId, mode, true, id)
        try {
            routine.generateAccelerateToken()
            accelerate(routine)?.let {
                vpnId = id
                accToken = routine.accelerateToken
                routineProgress.value = 100
                startingMessage.value = "正在启动加速服务..."
                accelerateNode.emit(VpnStartRequest(gameId, regionId, mode, it))
            }
        } finally {
            routine.finish()
        }
    }

    /** The rounds of one acceleration; the line to start, or null after an error or a refusal. */
    private suspend fun accelerate(routine: AccelerateRoutine): AccelerateResponse? {
        for (retry in 1..MAX_RETRY) {
            startingMessage.value = "正在查询加速节点..."
            val (mobileIp, nodes) = coroutineScope {
                val mobileIp = async(Dispatchers.IO, block = MobileIpDeferred(routine))
                val nodes = async(Dispatchers.IO, block = NodeDeferred(routine, retry))
                mobileIp.await() to nodes.await()
            }
            mobileIpProgress.value = 100
            val response = nodes.response?.data as? NodeQueryResponse
            if (!nodes.isSuccess || response == null) {
                when (askAfterRefusal(nodes)) {
                    Next.Continue -> continue
                    Next.Break -> return stop()
                    Next.NoOp -> return showError("获取加速节点失败", describe(nodes), true)
                }
            }
            routineProgress.value = 30
            if (response.showDialog() && askFreeAcceleration(response) == Next.Break) return stop()

            startingMessage.value = "正在测速..."
            val wifiInfo = NetworkIpInfo(null, NetUtils.defaultNetworkType(), response.clientIp, null, 0)
            val mobileInfo = NetworkIpInfo(null, "MOBILE", (mobileIp.response?.data as? NodeQueryResponse)?.clientIp, null, 0)
            val token = response.testToken.orEmpty()
            val mainNodes = response.linePo.orEmpty().flatten()
            val bypassNodes = response.bypassLinePo?.takeIf { it.isNotEmpty() }
            val results = routine.speedTest(token, mainNodes, true, bypassNodes, mobileInfo, wifiInfo)
            val bypassResults = bypassNodes?.let { routine.speedTest(token, it, false, null, mobileInfo, wifiInfo) }
            routineProgress.value = 70
            val best = routine.selectBestLine(results, response.tcpLimitDelay, response.udpLimitDelay, bypassResults, bypassNodes, retry)
            if (best == -1) {
                if (retry < MAX_RETRY) continue
                return showError("没有可用的加速线路", "所有线路的延迟或丢包都超出限制, 请稍后重试", true)
            }

            startingMessage.value = "正在请求加速..."
            val chosenBypass: List<NodeTestResult>? = bypassResults?.firstOrNull { it.firstOrNull()?.lineId == best }
            val accelerated = routine.requestAccelerate(results, bypassResults, best, chosenBypass, token, retry)
            val line = accelerated.response?.data as? AccelerateResponse
            if (!accelerated.isSuccess || line == null) {
                when (askAfterRefusal(accelerated)) {
                    Next.Continue -> continue
                    Next.Break -> return stop()
                    Next.NoOp -> return showError("加速请求失败", describe(accelerated), true)
                }
            }
            return line
        }
        return showError("加速失败", "重试次数已用完, 请稍后重新加速", true)
    }

    private fun describe(result: AccelerateResult): String = "${result.msg} (错误码: ${result.code})"

    /** A refusal the user can act on asks first: real name, then try again; VIP; else NoOp. */
    private suspend fun askAfterRefusal(result: AccelerateResult): Next {
        val response: HttpResponse<*> = result.response ?: return Next.NoOp
        return when {
            response.needRealName -> suspendCancellableCoroutine { cont ->
                eventDialog.value = DialogEvent.RealNameDialogEvent(RealNameContinue(cont), RealNameBreak(cont, this))
            }.also { dismissDialog() }

            response.needVip -> suspendCancellableCoroutine { cont ->
                eventDialog.value = DialogEvent.ConfirmDialogEvent(
                    Text.of("需要会员"), Text.of(response.message), Text.of("开通会员"), Text.of("取消"),
                    onPositiveClick = VipConfirm(cont, this),
                    onNegativeClick = VipDismiss(cont, this),
                    onDismissNoClick = VipRestart(cont, this),
                )
            }

            else -> Next.NoOp
        }
    }

    /** A user without VIP is told of the free acceleration he has left, or that none is left. */
    private suspend fun askFreeAcceleration(response: NodeQueryResponse): Next = suspendCancellableCoroutine<Next> { cont ->
        eventDialog.value = DialogEvent.FreeAccDialogEvent(
            Text.of("免费加速"), Text.of(response.msg.orEmpty()),
            Text.of(if (response.canFreeAcceleration()) "免费加速" else "我知道了"), Text.of("开通会员"),
            onPositiveClick = DailyFreeDialogContinuation(response, cont, this),
            onNegativeClick = VipConfirm(cont, this),
            onCloseClick = VipDismiss(cont, this),
        )
    }.also { if (it != Next.Break) dismissDialog() }

    private fun stop(): Nothing? {
        startingMessage.value = ""
        stateLiveData.value = AcceleratorState.Stopped
        return null
    }

    private fun showError(title: String, message: String, canRetry: Boolean): Nothing? {
        viewModelScope.launch(block = VpnErrorStateAction(this, title, message, canRetry))
        return null
    }

    /** A VPN-level fault that explains any failure: the network is gone. */
    internal fun checkVpnError(): AcceleratorState? =
        if (!NetUtils.hasConnectedNetwork) AcceleratorState.Error("网络连接已断开", "请检查网络后重新加速", true) else null

    /** The screen has the user's consent: the VPN starts with the line of [request]. */
    fun startService(request: VpnStartRequest) {
        job?.cancel()
        job = viewModelScope.launch {
            val overview = game.value ?: withContext(Dispatchers.IO) {
                GameDatabase.getInstance().gameDao().getGame(request.gameId)
            }
            if (overview == null) {
                showError("无法加速", "游戏数据已丢失, 请重新进入游戏列表后加速", false)
                return@launch
            }
            // The region accelerated becomes the game's chosen one, as a region change keeps it.
            withContext(Dispatchers.IO) {
                val dao = GameDatabase.getInstance().gameDao()
                dao.upsertGames(listOf(overview.game.copy(currentRegion = request.regionId)))
                dao.updateRegion(request.gameId, request.regionId)
            }
            game.value = overview
            try {
                VpnManager2.start(vpnId ?: VpnManager2.newVpnId(), request, overview, accToken)
                vpnStartProgress().collectLatest(VpnProgressReference(this@AcceleratorViewModel3))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                NZLog.ex("Accelerator", e)
                VpnManager2.stopVpn("加速服务启动失败: $e", byUser = false)
                showError("加速服务启动失败", "${e.message ?: e::class.java.simpleName}, 重新加速可能解决此问题", true)
            }
        }
    }

    /** 50 once the start is asked for, 100 once the VPN runs; throws when it doesn't within 15 s. */
    private fun vpnStartProgress(): Flow<Int> = flow {
        emit(50)
        val deadline = SystemClock.elapsedRealtime() + VPN_START_MILLIS
        while (!VpnManager2.isRunning()) {
            if (SystemClock.elapsedRealtime() > deadline) throw TimeoutException("加速服务未能启动")
            delay(200)
        }
        emit(100)
    }.flowOn(Dispatchers.IO)

    /** Shows the running acceleration (or that there is none). */
    fun showStatus() {
        gameId = VpnManager2.currentGameId()
        regionId = VpnManager2.currentRegionId()
        viewModelScope.launch {
            game.value = withContext(Dispatchers.IO) { GameDatabase.getInstance().gameDao().getGame(gameId) }
            stateLiveData.value = if (VpnManager2.isConnected()) AcceleratorState.Finished else AcceleratorState.Stopped
        }
    }

    fun stopVpn(reason: String) {
        job?.cancel()
        VpnManager2.stopVpn(reason)
    }

    /** Stops what runs before a new start; with [waitStopped], until the VPN is down. */
    suspend fun restartVpn(reason: String, waitStopped: Boolean) {
        job?.cancel()
        withContext(Dispatchers.IO) { VpnManager2.retryQuery(reason, waitStopped) }
    }

    /** The running screen's error: the VPN's own fault when it has one. */
    fun showErrorHint(title: String, message: String) {
        viewModelScope.launch(block = VpnErrorStateAction(this, title, message, true))
    }

    fun dismissDialog() {
        eventDialog.value = null
    }

    /** The VIP request was acted on; clearing it once keeps the cleared value from coming back round. */
    fun onVipDialogHandled() {
        if (vipLiveData.value == true) vipLiveData.value = false
    }

    /** A LiveData's values as a flow, observed on the main thread while collected. */
    private fun <T> LiveData<T>.asFlow(): Flow<T> = callbackFlow {
        val observer = FunctionObserver<T> { trySend(it) }
        observeForever(observer)
        awaitClose { removeObserver(observer) }
    }.flowOn(Dispatchers.Main.immediate)

    private companion object {
        const val MAX_RETRY = 3
        const val VPN_START_MILLIS = 15_000L
    }
}
