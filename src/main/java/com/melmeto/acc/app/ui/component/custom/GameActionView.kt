/*
 * Holds ButtonState, GameActionView and the wrappers that connect the view to a
 * GameActionViewModel. bind stores the game and view model and starts one coroutine in the owner's
 * lifecycle scope. It first cancels the coroutine of an earlier bind, so a view bound again
 * follows only its latest game. renderDownloadState applies a GameDownloadState to the text,
 * colour, progress drawable, progress and click handler. The dialog and action methods that need
 * an Activity find it by unwrapping the view's context, and return without doing anything when
 * none is found.
 */
package com.melmeto.acc.app.ui.component.custom

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.download.dao.GameIds
import app.download3.DownloadTask
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.bean.GameDownloadState
import com.melmeto.acc.app.data.bean.Text
import com.melmeto.acc.app.data.db.DownloadEntity
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.repositories.ChangeRegionOnClick
import com.melmeto.acc.app.databinding.ViewGameActionBinding
import com.melmeto.acc.app.net.vpn.VpnManager2
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import com.melmeto.acc.app.utils.ClickTracker
import com.melmeto.acc.app.utils.ThreadPools
import com.melmeto.acc.app.utils.installFromActivity
import com.melmeto.acc.common.utils.util.AppUtils
import com.melmeto.acc.common.utils.util.ToastUtil
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The game a button acts on, with its click report (app.download.GameState). */
typealias GameState = app.download.GameState

/** What a click on the game action button acts on: the id of the game's download record. */
sealed class ButtonState {
    /**
     * Every state names the download record its click acts on, so code handling a state can read
     * id without matching the subclass.
     */
    abstract val id: Int

    data class DownloadFresh(override val id: Int) : ButtonState()
    data class DownloadRetry(override val id: Int) : ButtonState()
    data class PauseTask(override val id: Int) : ButtonState()
    data class PauseTaskAgain(override val id: Int) : ButtonState()
    data class ResumeTask(override val id: Int) : ButtonState()
    data class InstallTask(override val id: Int) : ButtonState()
}

/**
 * A game's action button: download, progress (a click pauses), resume, retry, install, accelerate.
 * Its state comes from [GameActionViewModel]; the dialogs it asks for are shown here.
 */
class GameActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Builds an OnInstallApkCallback for the view and calls it at once with the entity.
         */
        suspend fun handleDownload(view: GameActionView, entity: DownloadEntity) {
            OnInstallApkCallback(view)(entity)
        }

        /**
         * Null until bind has been called on the view.
         */
        fun viewModelOf(view: GameActionView): GameActionViewModel? = view.viewModel
    }

    /**
     * attachToRoot is true, so the layout's views become children of this FrameLayout.
     */
    private val binding = ViewGameActionBinding.inflate(LayoutInflater.from(context), this, true)

    /** The game whose button this is. */
    var gameId: Int? = null

    /** The kind of download the button follows (1: a game's). */
    var taskId: Int? = null

    private var viewModel: GameActionViewModel? = null
    private var bindJob: Job? = null

    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.GameActionButton, defStyleAttr, defStyleAttr)
        // -1 marks a missing attribute. Only a positive size overrides the layout's text size, and
        // it is set in pixels because getDimension already converts.
        val textSize = arr.getDimension(R.styleable.GameActionButton_text_size, -1f)
        if (textSize > 0) binding.tvAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // A TypedArray must be recycled after use.
        arr.recycle()
        binding.ivDropDown.visibility = View.GONE
    }

    /** Shows the button of game [gameId], driven by [viewModel] while [owner] lives. */
    fun bind(owner: LifecycleOwner, viewModel: GameActionViewModel, gameId: Int) {
        this.gameId = gameId
        this.taskId = 1
        this.viewModel = viewModel
        // Cancelling first keeps a view bound again from running two collectors for different
        // games.
        bindJob?.cancel()
        bindJob = owner.lifecycleScope.launch { bindViewModelScope(owner.lifecycle, this@GameActionView, viewModel) }
    }

    suspend fun renderDownloadState(state: GameDownloadState) {
        // handleDownloadState runs before the view changes, and only once a view model is bound.
        viewModel?.let { handleDownloadState(it, state) }
        // INVISIBLE keeps the button's space, so the row's layout does not shift when the button
        // hides.
        visibility = if (state.hideButton) View.INVISIBLE else View.VISIBLE
        binding.tvAction.text = state.text
        binding.tvAction.setTextColor(context.getColor(state.textColorRes))
        binding.progressBar.progressDrawable = context.getDrawable(state.progressDrawable)
        binding.progressBar.progress = state.progress
        // The listener is replaced on each render, so a click always runs the latest state's
        // onClick.
        binding.tvAction.setOnClickListener { state.onClick() }
    }

    fun confirmDownload(game: GameOverview) {
        val dialog = Dialog(context)
        val content = LayoutInflater.from(context).inflate(R.layout.dialog_download_confirm, null)
        content.findViewById<TextView>(R.id.tv_name).text = GameIds.title(game)
        content.findViewById<View>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        content.findViewById<View>(R.id.bt_download).setOnClickListener {
            dialog.dismiss()
            ConfirmDownloadHandler(game, this)(game)
        }
        dialog.setContentView(content)
        dialog.show()
    }

    fun confirmNoDownload(game: GameOverview) {
        ToastUtil.showToast("${GameIds.title(game)} 暂无下载")
    }

    fun confirmDelete(download: DownloadEntity) {
        // Deletion runs on ThreadPools.executor off the main thread; if ClickTracker finds no task
        // for the record, nothing is deleted.
        AlertDialog.Builder(context)
            .setMessage("确定删除下载吗？")
            .setPositiveButton("删除") { _, _ ->
                ThreadPools.executor.execute { ClickTracker.findTask(download)?.delete("用户点击删除", true) }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    fun dialogChangeRegion(game: GameOverview) {
        // The chosen index maps back into game.regions because the items are built from it in the
        // same order; e.g. picking the second name passes regions[1].
        AlertDialog.Builder(context)
            .setTitle("请选择区服")
            .setItems(game.regions.map { it.name }.toTypedArray()) { _, which ->
                ChangeRegionOnClick(game)(game.regions[which])
            }
            .show()
    }

    fun dialogStopAccDownload(task: DownloadTask) {
        // Without an AppCompatActivity there is no fragment manager to show the dialog in.
        val activity = findActivity() ?: return
        ConfirmDialog.create(
            ConfirmDialog.Param(
                message = Text.of("正在加速中，开始下载将停止加速，是否继续？"),
                positiveButton = Text.of("继续下载"),
                negativeButton = Text.of("取消")
            )
        ).apply { setOnPositiveButtonClick(StopAccDownloadHandler(task)) }
            .show(activity.supportFragmentManager, "stop_acc_download")
    }

    fun launchAccelerate(game: GameOverview) {
        val activity = findActivity() ?: return
        val action = LaunchAccelerateAction(activity, game)
        // Another game is being accelerated: switching asks first.
        if (VpnManager2.isRunning() && !VpnManager2.isRunning(GameIds.idOf(game))) {
            // Reached when acceleration runs for another game; the switch happens only through
            // ConfirmChangeAccGameHandler on the positive button.
            ConfirmDialog.create(
                ConfirmDialog.Param(
                    message = Text.of("切换加速游戏将停止当前加速，是否继续？"),
                    positiveButton = Text.of("切换"),
                    negativeButton = Text.of("取消")
                )
            ).apply { setOnPositiveButtonClick(ConfirmChangeAccGameHandler(action)) }
                .show(activity.supportFragmentManager, "change_acc_game")
        } else {
            // No acceleration is running, or it already runs for this game.
            action()
        }
    }

    fun onInstallApk(entity: DownloadEntity) {
        val activity = findActivity() ?: return
        // The APK is the file named filename inside entity.dir.
        AppUtils.installFromActivity(activity, File(entity.dir, entity.filename))
    }

    private fun findActivity(): AppCompatActivity? {
        var c: Context? = context
        // A view's context may be a wrapper such as a ContextThemeWrapper around the Activity, so
        // baseContext is followed until an AppCompatActivity turns up or the chain ends at a
        // non-wrapper.
        while (c is ContextWrapper) {
            if (c is AppCompatActivity) return c
            c = c.baseContext
        }
        return null
    }
}

/**
 * Each of these seven wrappers forwards to one observer. Part 1 takes the view before the view
 * model, while parts 2 to 7 take the view model first.
 */
internal suspend fun bindViewModelPart1(lifecycle: Lifecycle, view: GameActionView, viewModel: GameActionViewModel) =
    view.observeDownloadState(lifecycle, viewModel)

internal suspend fun bindViewModelPart2(lifecycle: Lifecycle, viewModel: GameActionViewModel, view: GameActionView) =
    observeConfirmDelete(lifecycle, viewModel, view)

internal suspend fun bindViewModelPart3(lifecycle: Lifecycle, viewModel: GameActionViewModel, view: GameActionView) =
    observeDialogChangeRegion(lifecycle, viewModel, view)

internal suspend fun bindViewModelPart4(lifecycle: Lifecycle, viewModel: GameActionViewModel, view: GameActionView) =
    observeDialogStopAccDownload(lifecycle, viewModel, view)

internal suspend fun bindViewModelPart5(lifecycle: Lifecycle, viewModel: GameActionViewModel, view: GameActionView) =
    observeLaunchAccelerate(lifecycle, viewModel, view)

internal suspend fun bindViewModelPart6(lifecycle: Lifecycle, viewModel: GameActionViewModel, view: GameActionView) =
    view.observeDownloadConfirmations(lifecycle, viewModel)

internal suspend fun bindViewModelPart7(lifecycle: Lifecycle, viewModel: GameActionViewModel, view: GameActionView) =
    view.observeNoDownloadConfirmations(lifecycle, viewModel)

/** Shows each delete request of the view model on the view. */
suspend fun confirmDelete(viewModel: GameActionViewModel, view: GameActionView) =
    view.collectDeleteConfirmations(viewModel)
