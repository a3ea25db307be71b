/*
 * Runs the checks that come before an acceleration and turns each CheckState from
 * CheckAcceleratorViewModel into one step. A check runs on first creation, again with stopDownload
 * = true after the login screen returns, after downloads are stopped, and after a real-name
 * success. Each outcome either finishes the screen, waits on a dialog or the login, or opens
 * AcceleratorActivity2 and then finishes. The state is collected only while the screen is started.
 */
package com.melmeto.acc.app.ui.accelerator.check

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.bean.Text
import com.melmeto.acc.app.data.repositories.StopDownloadAction
import com.melmeto.acc.app.ui.accelerator.AcceleratorActivity2
import com.melmeto.acc.app.ui.component.base.BaseActivity
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import com.melmeto.acc.app.ui.component.dialog.RealNameAuthDialog
import com.melmeto.acc.app.ui.login.LoginType
import com.melmeto.acc.app.ui.login.sms.LoginRegisterActivity
import com.melmeto.acc.common.utils.util.ToastUtils
import kotlinx.coroutines.launch

/**
 * The checks before an acceleration, as CheckAcceleratorViewModel runs them: without a network it
 * says so; with downloads running it asks to stop them; without a login it opens the login and
 * checks again on return; without a real name (where the region needs one) it asks for it; else it
 * opens the accelerator screen. It closes when the check ends.
 */
class CheckAcceleratorActivity : BaseActivity() {

    companion object {
        private const val KEY_GAME_ID = "gameId"
        private const val KEY_REGION_ID = "regionId"
        private const val KEY_MODE = "mode"

        fun start(context: Context, gameId: Int, regionId: Int, mode: AccelerateMode) {
            val intent = Intent(context, CheckAcceleratorActivity::class.java)
                .putExtra(KEY_GAME_ID, gameId)
                .putExtra(KEY_REGION_ID, regionId)
                .putExtra(KEY_MODE, mode.name)
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: CheckAcceleratorViewModel by viewModels()
    private var waitingForLogin = false

    /**
     * These read the current intent on each access; the mode falls back to Normal when its name is
     * missing or unknown.
     */
    private val gameId get() = intent.getIntExtra(KEY_GAME_ID, -1)
    private val regionId get() = intent.getIntExtra(KEY_REGION_ID, -1)
    private val mode get() = AccelerateMode.entries.firstOrNull { it.name == intent.getStringExtra(KEY_MODE) } ?: AccelerateMode.Normal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { onStateChanged(it) }
            }
        }
        // Only on first creation; a recreated screen relies on the collector above.
        if (savedInstanceState == null) check(stopDownload = false)
    }

    override fun onRestart() {
        super.onRestart()
        // The downloads were checked before the login was asked for.
        if (waitingForLogin) {
            // The flag is cleared first, so a later restart that does not come from the login does
            // not check again.
            waitingForLogin = false
            check(stopDownload = true)
        }
    }

    private fun check(stopDownload: Boolean) {
        viewModel.checkAccountAccelerate(gameId, regionId, mode, false, stopDownload)
    }

    private fun onStateChanged(state: CheckState) {
        // The initial value is ignored, and only real outcomes are passed to updateState and acted
        // on.
        if (state == CheckState.Init) return
        viewModel.updateState(state)
        when (state) {
            CheckState.Init -> {}
            is CheckState.ConnectNetworkToAccelerate -> {
                ToastUtils.show("网络未连接, 请连接网络后再加速")
                finish()
            }
            is CheckState.StopDownloadToAccelearte -> confirmStopDownloads(state)
            is CheckState.LoginToAccelerate -> {
                ToastUtils.show("请先登录")
                // The flag is set before the login opens, so onRestart knows the return comes from
                // it.
                waitingForLogin = true
                LoginRegisterActivity.start(this, LoginType.Auth)
            }
            is CheckState.RealNameToAccelerate -> RealNameAuthDialog.newInstance().apply {
                // A success checks again with the downloads already handled; a dismissal closes
                // the screen.
                setOnRealNameSucceed { check(stopDownload = true) }
                setOnDismiss { finish() }
            }.show(supportFragmentManager, "real_name")
            is CheckState.ToAccelerate -> accelerate(state)
            is CheckState.WatchAdToAccelerate -> accelerate(state)
        }
    }

    /** Downloads slow the game's connection: they stop first, or there is no acceleration. */
    private fun confirmStopDownloads(state: CheckState.StopDownloadToAccelearte) {
        ConfirmDialog.create(
            ConfirmDialog.Param(
                title = Text.of("正在下载"),
                message = Text.of("有 ${state.downloading.size} 个下载任务正在进行, 加速前需要先停止下载"),
                positiveButton = Text.of("停止下载并加速"),
                negativeButton = Text.of("取消"),
            )
        ).apply {
            setOnPositiveButtonClick {
                lifecycleScope.launch {
                    // Each running download is stopped in turn inside the coroutine, and the check
                    // runs again only after all of them.
                    state.downloading.forEach { StopDownloadAction(it).run() }
                    check(stopDownload = true)
                }
            }
            setOnNegativeButtonClick { finish() }
            // Cancelling the dialog ends the check, the same as the negative button.
            onCancel = { finish() }
        }.show(supportFragmentManager, "stop_download")
    }

    /**
     * Both accelerate states arrive here as an AccelerateParamHolder; the screen then finishes, so
     * it does not stay behind the accelerator.
     */
    private fun accelerate(param: AccelerateParamHolder) {
        AcceleratorActivity2.start(this, param.gameId, param.regionId, param.mode, param.adSwitch)
        finish()
    }
}
