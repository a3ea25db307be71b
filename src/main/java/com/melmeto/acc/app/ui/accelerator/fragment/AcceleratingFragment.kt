/*
 * Shows a running acceleration session for one game: game info, region, mode, live network figures
 * and a delay/loss line chart, with buttons to stop, open the game, change region or mode, and
 * share. The game id comes in through the fragment arguments and is passed to
 * AcceleratingViewModel.queryGame. bindEvent then collects that view model's flows while the view
 * is at least STARTED, and hands each value to a small setter that writes into the view binding.
 * The activity-scoped AcceleratorViewModel3 supplies the session state that is read when a VPN
 * stop event arrives. EventBus delivers sticky share and VPN-stop events only between onStart and
 * onStop.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.melmeto.acc.api.data.response.GameExpandResponse
import com.melmeto.acc.api.data.response.UserInfo
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.BuriedPointUtil
import com.melmeto.acc.app.data.GameClickState
import com.melmeto.acc.app.data.bean.Text
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.db.RegionEntity
import com.melmeto.acc.app.data.point.GameExtraButtonPoint
import com.melmeto.acc.app.data.prefs.AcceleratePref
import com.melmeto.acc.app.databinding.FragmentAcceleratingBinding
import com.melmeto.acc.app.net.vpn.VpnManager2
import com.melmeto.acc.app.ui.accelerator.AcceleratorActivity2
import com.melmeto.acc.app.ui.accelerator.AcceleratorState
import com.melmeto.acc.app.ui.accelerator.AcceleratorViewModel3
import com.melmeto.acc.app.ui.component.base.BaseFragment
import com.melmeto.acc.app.ui.component.dialog.ChangeAccelerateModeDialog
import com.melmeto.acc.app.ui.component.dialog.ChangeRegionDialog
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import com.melmeto.acc.app.ui.component.dialog.ShareDialog
import com.melmeto.acc.app.ui.vip.VipCenterActivity
import com.melmeto.acc.app.ui.web.WebViewActivity
import com.melmeto.acc.app.utils.ShareHelper
import com.melmeto.acc.app.utils.ValueScale
import com.melmeto.acc.app.utils.appendLineChartData
import com.melmeto.acc.app.utils.loadGameLogo
import com.melmeto.acc.common.utils.util.AppUtils
import com.melmeto.acc.common.utils.util.extension.getColorCompat
import com.melmeto.acc.common.utils.util.toast
import com.yy.mobile.rollingtextview.RollingTextView
import com.yy.mobile.rollingtextview.strategy.Direction
import com.yy.mobile.rollingtextview.strategy.Strategy
import gameinfo.gameId
import gameinfo.gameLink
import gameinfo.gameName
import gameinfo.getRegion
import gameinfo.isH5
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import share.ShareEvent
import share.ShareResultEvent
import share.ShareSuccessEvent
import status.AppStatus
import vpn.VpnStopEvent

class AcceleratingFragment : BaseFragment() {
    /**
     * Set in onCreateView, so every setter and collector below runs only after the view has been
     * inflated.
     */
    private lateinit var binding: FragmentAcceleratingBinding
    /**
     * Shared with the host activity and its other fragments, unlike acceleratingViewModel, which
     * belongs to this fragment alone.
     */
    private val acceleratorViewModel: AcceleratorViewModel3 by activityViewModels()
    private val acceleratingViewModel: AcceleratingViewModel by viewModels()

    /**
     * Stays -1 when the arguments hold no "gameId".
     */
    private var gameId: Int = -1
    internal var gameOverview: GameOverview? by propertyDelegate()

    /**
     * Range for the delay line; the left axis formatter turns chart values back through it and
     * labels them in ms.
     */
    private val leftScale = ValueScale(0f, 400f)
    /**
     * Range for the loss line; the right axis formatter maps back through it and labels the result
     * with "%".
     */
    private val rightScale = ValueScale(0f, 10f)

    companion object {
        // The id goes in the arguments Bundle rather than a constructor parameter, so it is still
        // there when the system recreates the fragment; onViewCreated reads it back under the same
        // "gameId" key.
        fun newInstance(gameId: Int): AcceleratingFragment {
            return AcceleratingFragment().apply {
                arguments = Bundle().apply {
                    putInt("gameId", gameId)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAcceleratingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sticky, so a share result posted while this fragment was stopped is still delivered when
     * onStart registers it again; each handled event is removed so it is not delivered a second
     * time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: ShareEvent) {
        if (event is ShareSuccessEvent) {
            EventBus.getDefault().removeStickyEvent(event)
            if (event.isSuccess) {
                "分享成功".toast()
            }
        } else if (event is ShareResultEvent) {
            EventBus.getDefault().removeStickyEvent(event)
            if (event.isSuccess) {
                "分享成功".toast()
            } else if (event.isCancelled) {
                "已取消".toast()
            } else {
                // A failed result with no error object shows no toast.
                event.error?.let {
                    "分享出错: ${it.errorMessage}".toast()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so the two @Subscribe handlers only run while the
        // fragment is visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before queryGame so the view model loads the game this fragment was created for.
        gameId = arguments?.getInt("gameId", -1) ?: -1
        acceleratingViewModel.queryGame(gameId)

        initUi()
        // bindEvent comes after queryGame, and its collectors pick up whatever the query emits
        // once the view reaches STARTED.
        bindEvent()

        showSuggestDialog()
    }

    /**
     * Sticky, so a stop that happened while this fragment was stopped is still handled on the next
     * onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onVpnStopped(event: VpnStopEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        if (AppStatus.current() == 2) return
        // A stop the user asked for simply closes the screen; other stops may mean another app
        // took over the VPN.
        if (event.byUser) {
            finishActivity()
            return
        }
        // The state is captured now, not when the delayed hint runs, so showOccupiedHint judges
        // the session as it stood when the stop arrived.
        val state = acceleratorViewModel.acceleratorState.value
        // Only a stop of the VPN that VpnManager2 reports as current gets the hint, after one
        // second.
        if (event.vpnId == VpnManager2.currentVpnId()) {
            Handler(Looper.getMainLooper()).postDelayed({
                showOccupiedHint(state)
            }, 1000)
        }
    }

    private fun share() {
        ShareDialog.newInstance().apply {
            setOnShareListener { type ->
                val activity = hostActivity ?: return@setOnShareListener
                when (type) {
                    ShareDialog.Type.Wx -> {
                        ShareHelper.shareToWx()
                    }
                    ShareDialog.Type.QQ -> {
                        ShareHelper.shareToQQ(activity)
                    }
                    else -> {}
                }
            }
        }.show(childFragmentManager, "share_dialog")
    }

    private fun showSuggestDialog() {
        // The dialog appears only when the preference allows it and VpnManager2 does not yet
        // report the VPN as initialized.
        if (!AcceleratePref.isOccupiedHintEnabled) return
        val initType = VpnManager2.isVpnInitialized()
        if (!initType) {
            ConfirmDialog.create(
                    ConfirmDialog.Param(
                            title = Text.fromRes(R.string.prevent_game_offline),
                            message = Text.fromRes(R.string.make_sure_lock_for_accelerate),
                            positiveButton = Text.fromRes(R.string.show_and_set),
                            negativeButton = Text.fromRes(R.string.cancel),
                            radioButton = Text.fromRes(R.string.not_show_at_next_time),
                    ))
                    .apply {
                        setOnPositiveButtonClick {
                            hostActivity?.let {
                                WebViewActivity.start(it, "https://accel.example/help1.html")
                            }
                        }
                        onCancel = {
                        }
                        onRadioButtonChecked = suggestDialogCallback
                    }.show(childFragmentManager, "suggest_dialog")
            // Called right after show, whichever button the user later picks.
            VpnManager2.completeVpnInitialized(true)
        }
    }

    private fun launchAccelerator(reason: String) {
        // With no host activity, no stop request is sent; the reason string is passed on to
        // AcceleratorActivity2.stopAccelerate.
        val activity = hostActivity ?: return
        AcceleratorActivity2.stopAccelerate(activity, reason)
    }

    private fun saveOverview(overview: GameOverview?) {
        gameOverview = overview
    }

    private fun RollingTextView.setRollingText(text: CharSequence) {
        // Both old and new texts are parsed so the scroll direction can follow the numeric change.
        val from = this.getText().toString().toIntOrNull()
        val to = text.toString().toIntOrNull()
        // Scroll direction follows the numeric change: "12" to "15" scrolls down, while "15" to
        // "12" or an unchanged value scrolls up. If either text is not an integer, the normal
        // strategy is used.
        val strategy = if (from != null && to != null) {
            if (to > from) {
                Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN)
            } else {
                Strategy.SameDirectionAnimation(Direction.SCROLL_UP)
            }
        } else Strategy.NormalAnimation()
        setCharStrategy(strategy)
        setText(text)
    }

    private fun setDelayText(text: String) {
        // Uses the rolling view's plain setText, so unlike the total figure it keeps whatever char
        // strategy the view already has.
        binding.tvDelay.setText(text)
    }

    private fun setOverviewInfo(overview: GameOverview) {
        // Stored first, so changeRegion and the open-game button use this overview even if later
        // steps fail.
        saveOverview(overview)

        val gameLogo = binding.ivLogo
        gameLogo.loadGameLogo(overview)
        binding.tvGameName.text = overview.gameName
        // A game whose overview yields no region shows a fixed placeholder text.
        val region = overview.getRegion()?.name ?: "未知"
        binding.tvRegion.text = region
    }

    private fun onGameNoticeChanged(list: List<GameExpandResponse>) {
        // An empty list hides the switcher but still replaces its text list and click listener.
        binding.textSwitcher.isVisible = list.isNotEmpty()
        // A null button name appears as an empty entry so that indices keep matching the list.
        binding.textSwitcher.setTextList(list.map { it.buttonName ?: "" })
        binding.textSwitcher.setOnTextClickListener { index ->
            val activity = hostActivity
            // The index is checked against this call's list, because the listener captures the
            // list it was built with.
            if (index in list.indices && activity != null) {
                val expand = list[index]
                val overview = acceleratingViewModel.gameOverviewFlow.value
                // With no overview loaded yet, no tracking point is made and null is passed on; a
                // null button name is replaced by a label built from the button type.
                val point = overview?.let {
                    GameExtraButtonPoint(it.gameId, it.gameName,
                        expand.buttonName ?: "扩展按钮类型${expand.buttonType}")
                }
                lifecycleScope.launch {
                    acceleratingViewModel.handleExpandButton(activity, expand, point)
                }
            }
        }
    }

    private fun setStatusText(text: String) {
        binding.tvStatus.setText(text)
    }

    private fun setAccelerateModeView(mode: AccelerateMode) {
        binding.tvMode.text = mode.readableName
        // Each mode lights that many level icons; for example Smart gives level 2, so icons 1 and
        // 2 are selected and icon 3 is not.
        val level = when (mode) {
            AccelerateMode.Normal -> 1
            AccelerateMode.Smart -> 2
            AccelerateMode.SuperSpeed -> 3
        }
        binding.ivModeLevel1.isSelected = level >= 1
        binding.ivModeLevel2.isSelected = level >= 2
        binding.ivModeLevel3.isSelected = level >= 3
    }

    private fun setSpeedText(text: String) {
        binding.tvSpeed.text = text
    }

    private fun setDurationText(text: String) {
        binding.tvDuration.text = text
    }

    private fun setTotalAccText(text: String) {
        // Goes through setRollingText, so a rise in the total scrolls down and a fall or repeat
        // scrolls up.
        binding.tvTotalAcc.setRollingText(text)
    }

    private fun setUserInfoView(info: UserInfo?) {
        // A null user leaves the views as the last non-null value set them.
        if (info == null) return
        binding.llAccelerateEffect.children.forEach {
            // All children share the same SVip flag, both for their selected look and for the
            // click handler below.
            val isSVip = info.isSVip
            it.isSelected = isSVip
            it.setOnClickListener { view -> onNormalVipClick(isSVip, view) }
        }
        // Plain VIP is shown by its own icon, separate from the SVip state on the effect row.
        binding.ivNormalVip.isVisible = info.isNormalVip
    }

    private fun openGame(overview: GameOverview?) {
        val activity = hostActivity ?: return
        // Without an overview there are no launch details, so only a toast is shown and no click
        // is tracked.
        if (overview == null) {
            "错误:未能获取到游戏启动参数, 您可在桌面自行启动游戏.".toast()
        } else if (overview.isH5) {
            WebViewActivity.start(activity, overview.gameLink)
            BuriedPointUtil.trackGameClick(overview.gameId,
                BuriedPointUtil.GameClickType.Button,
                GameClickState.Open)
        } else {
            val success =
                AppUtils.launchApp(overview.gameLink)
            // The click is tracked before the launch result is checked, so failed launches are
            // counted as opens as well.
            BuriedPointUtil.trackGameClick(overview.gameId,
                BuriedPointUtil.GameClickType.Button,
                GameClickState.Open)
            if (!success) {
                "错误:未找到游戏启动界面,您可在桌面自行启动游戏".toast()
            }
        }
    }

    private fun initChart(): LineChart = binding.lineChart.apply {
        // Zero offsets and no touch make the chart a plain, fixed live trace.
        setViewPortOffsets(0f, 0f, 0f, 0f)
        setTouchEnabled(false)
        setPinchZoom(false)
        description.isEnabled = false
        viewPortHandler.setMinimumScaleX(0.9f)
        viewPortHandler.setMaximumScaleX(6f)
        xAxis.isEnabled = false
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        axisLeft?.apply {
            // Both axes span just past 0 and 1, the range the chart values are scaled into, so
            // lines at the ends are not clipped.
            setAxisMinimum(-0.01f)
            setAxisMaximum(1.001f)
            setDrawGridLines(true)
            setLabelCount(5, false)
            setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
            textColor = getColorCompat(R.color.text_gray_blue)
            // The left axis labels turn chart values back into milliseconds through leftScale; for
            // example a value that maps to 123.6 is shown as "124ms".
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val mapped = leftScale.denormalize(value)
                    return mapped.roundToInt().toString() + "ms"
                }
            }
            setDrawLabels(true)
            setDrawZeroLine(true)
            setDrawAxisLine(false)
            enableGridDashedLine(5f, 5f, 0f)
            setGridColor(getColorCompat(R.color.text_gray_blue))
            setZeroLineColor(getColorCompat(R.color.primary_blue))
        }
        axisRight?.apply {
            setAxisMinimum(-0.01f)
            setAxisMaximum(1.001f)
            setDrawGridLines(true)
            setLabelCount(5, false)
            setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
            textColor = getColorCompat(R.color.text_gray_blue)
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val mapped = rightScale.denormalize(value)
                    return mapped.roundToInt().toString() + "%"
                }
            }
            // The right axis keeps its grid and formatter but shows no labels, so the loss scale
            // shows only as the line itself.
            setDrawLabels(false)
            setDrawZeroLine(false)
            setDrawAxisLine(false)
        }
        // Starts with empty data; appendLineChartData adds entries later as samples arrive.
        data = LineData()
        legend.isEnabled = false
        invalidate()
    }

    private fun initUi() = binding.run {
        toolbar.setNavigationOnClickListener {
            // runWithActivity is used so a tap with no host activity does nothing.
            runWithActivity { it.finish() }
        }
        toolbar.setOnMenuItemClickListener(::onMenuItemClick)
        llMode.setOnClickListener(::showModeDialog)
        llRegion.setOnClickListener(::changeRegion)
        initChart()
        // Digit order tells the rolling views which characters to step through when animating
        // between numbers.
        tvTotalAcc.addCharOrder("0123456789")
        tvDelay.addCharOrder("0123456789")
        tvStatus.addCharOrder("0123456789")
        btnStop.setOnClickListener(::onStopClick)
        btnOpenGame.setOnClickListener(::onOpenGameClick)
    }

    private fun updateLeftChart(value: Float) {
        // Negative delays are drawn as 0 before scaling; data set 0 holds the delay line, in
        // orange.
        val newValue = if (value < 0f) 0f else value
        val mapped = leftScale.normalize(newValue)
        binding.lineChart.appendLineChartData(0, 0xffff8c39.toInt(), mapped)
    }

    private fun updateRightChart(value: Float) {
        // Negative losses are drawn as 0; data set 1 holds the loss line, in grey.
        val newValue = if (value < 0f) 0f else value
        val mapped = rightScale.normalize(newValue)
        binding.lineChart.appendLineChartData(1, 0xffcccccc.toInt(), mapped)
    }

    private fun showModeDialog(view: View) {
        // show can throw IllegalStateException, for example after the fragment state is saved; the
        // tap is then silently ignored.
        try {
            ChangeAccelerateModeDialog.newInstance().show(childFragmentManager, "change_mode")
        } catch (e: IllegalStateException) {
            // ignore
        }
    }

    private fun changeRegion(view: View) {
        val overview = gameOverview
        if (overview == null) {
            "无法切换区服:游戏数据已丢失,重新进入界面可能解决此问题".toast()
            return
        }
        // If the overview has no current region, the first listed region is offered as the
        // starting choice; an empty list ends with an error toast.
        val region = overview.getRegion() ?: overview.regions.firstOrNull()
        if (region == null) {
            "错误:无区服信息".toast()
            return
        }
        try {
            ChangeRegionDialog.newInstance(overview.gameId,
                region,
                overview.regions).apply {
                    setOnRegionChanged(changeRegionCallback)
                }.show(childFragmentManager, "change_region")
        } catch (e: IllegalStateException) {
            // ignore
        }
    }

    private fun confirmStopVpn() {
        ConfirmDialog.create(
            ConfirmDialog.Param(
                message = Text.fromRes(R.string.stop_acc_will_cause_game_reconnect),
                positiveButton = Text.fromRes(R.string.confirm),
                negativeButton = Text.fromRes(R.string.cancel),
            )
        ).apply {
            setOnPositiveButtonClick {
                // Only the confirm button stops the session; cancel just closes the dialog.
                launchAccelerator("点击停止加速确认弹窗中的确认按钮")
            }
        }.show(childFragmentManager, "confirm_stop_vpn")
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled if the fragment is destroyed; the returned
     * Job lets the caller wait for or cancel it.
     */
    internal fun doChangeRegion(region: RegionEntity): Job {
        return lifecycleScope.launch {
            changeRegion(region)
        }
    }

    private fun onStopClick(view: View) {
        confirmStopVpn()
    }

    private fun onOpenGameClick(view: View) {
        openGame(gameOverview)
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the share item is consumed; other items return false so the toolbar can handle them
        // elsewhere.
        when (item.itemId) {
            R.id.share -> {
                share()
                return true
            }
            else -> return false
        }
    }

    private fun onNormalVipClick(isSVip: Boolean, view: View) {
        val activity = hostActivity
        // SVip users already have the top tier, so their taps do nothing; a click with no host
        // activity is ignored too.
        if (!isSVip && activity != null) {
            VipCenterActivity.start(activity)
        }
    }

    private fun showOccupiedHint(
        value: AcceleratorState,
    ) {
        // The hint appears only when the captured state is Finished; other states show nothing.
        if (value is AcceleratorState.Finished) {
            acceleratorViewModel.showErrorHint(
                "加速通道被占用",
                "手动关闭其他加速器之后重新加速"
            )
        }
    }

    private fun bindEvent() {
        bindBaseEvent(acceleratingViewModel)

        lifecycleScope.launch {
            // Each flow gets its own launch, because collect suspends forever; repeatOnLifecycle
            // cancels the collection on stop and starts it again on start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // filterNotNull skips the empty value before the query finishes, so
                // setOverviewInfo always gets a real overview.
                acceleratingViewModel.gameOverviewFlow.filterNotNull().collect {
                    setOverviewInfo(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                acceleratingViewModel.gameNotices.collect {
                    onGameNoticeChanged(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                acceleratingViewModel.accelerateFlow.collect {
                    setAccelerateModeView(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                acceleratingViewModel.accountFlow.collect {
                    setUserInfoView(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                acceleratingViewModel.vpnDuration.collect {
                    setDurationText(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                acceleratingViewModel.netStats.collect {
                    setDelayText(it.delay)
                    setStatusText(it.loss)
                    setSpeedText(it.speed)
                    setTotalAccText(it.totalAcc)
                }
            }
        }
        lifecycleScope.launch {
            // kept outside repeatOnLifecycle so they survive stop/start
            var maxLoss = 10f
            var lastDelay = 0f
            var lastSecond = -1
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                acceleratingViewModel.chartSample.collect { sample ->
                    if (sample.second <= lastSecond) return@collect
                    lastSecond = sample.second
                    // A negative delay keeps the last valid delay, so a sample with delay -1 after
                    // one with 80 draws 80 again.
                    if (sample.delay >= 0f) lastDelay = sample.delay
                    updateLeftChart(lastDelay)
                    updateRightChart(sample.loss.coerceAtMost(maxLoss))
                }
            }
        }
    }
}
