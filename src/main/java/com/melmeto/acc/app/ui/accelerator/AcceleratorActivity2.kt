/*
 * Runs the accelerator screen for one Action read from its intent, with the parameters it needs,
 * through AcceleratorViewModel3. The view model's state picks the fragment: the starting screen
 * while a start is in progress or has failed, the running screen once it has finished, and closing
 * once stopped. When the pipeline produces a line, the screen asks for the VPN consent if needed
 * and only then hands the request back to viewModel.startService. It also shows the dialogs the
 * pipeline waits on and a loading dialog. Its collectors run on lifecycleScope, and the intent is
 * handled on first creation and on each onNewIntent.
 */
package com.melmeto.acc.app.ui.accelerator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.AccelerateMode
import com.melmeto.acc.app.data.prefs.AcceleratePref
import com.melmeto.acc.app.data.repositories.VpnStartRequest
import com.melmeto.acc.app.databinding.ActivityAcceleratorBinding
import com.melmeto.acc.app.net.vpn.VpnManager2
import com.melmeto.acc.app.ui.accelerator.fragment.AcceleratingFragment
import com.melmeto.acc.app.ui.accelerator.fragment.StartingAccelerationFragment
import com.melmeto.acc.app.ui.component.base.BaseActivity
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import com.melmeto.acc.app.ui.component.dialog.FreeAccNoticeDialog
import com.melmeto.acc.app.ui.component.dialog.LoadingDialog
import com.melmeto.acc.app.ui.component.dialog.RealNameAuthDialog
import com.melmeto.acc.app.ui.component.dialog.state.DialogEvent
import com.melmeto.acc.common.utils.util.ToastUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The accelerator screen: it runs the action it is started with (start, restart or stop the VPN,
 * show the running one), shows the starting screen while an acceleration starts or has failed and
 * the running screen once it runs, the dialogs the pipeline waits on, and asks for the VPN consent
 * before the VPN starts.
 */
class AcceleratorActivity2 : BaseActivity() {

    /**
     * Each value is sent in the intent by its name and matched back by name in handleIntent; an
     * absent or unknown name gives a null action.
     */
    enum class Action { StartService, CheckoutVpn, StartVpn, RestartVpn, StopVpn }

    companion object {
        private const val KEY_ACTION = "action"
        private const val KEY_START_REQUEST = "startRequest"
        private const val KEY_GAME_ID = "gameId"
        private const val KEY_REGION_ID = "regionId"
        private const val KEY_MODE = "mode"
        private const val KEY_REASON = "reason"
        private const val KEY_AD_SWITCH = "adSwitch"

        /**
         * The extras block runs on the Intent after the action name has been put, so every launch
         * carries KEY_ACTION.
         */
        private fun launch(context: Context, action: Action, extras: Intent.() -> Unit) {
            val intent = Intent(context, AcceleratorActivity2::class.java)
                .putExtra(KEY_ACTION, action.name)
                .apply(extras)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Accelerates the game in the region and mode ([groupId]); [clickAcc] is the ad switch. */
        fun start(context: Context, gameId: Int, regionId: Int, groupId: AccelerateMode, clickAcc: Boolean) =
            launch(context, Action.StartVpn) {
                putExtra(KEY_GAME_ID, gameId)
                putExtra(KEY_REGION_ID, regionId)
                putExtra(KEY_MODE, groupId.name)
                putExtra(KEY_AD_SWITCH, clickAcc)
            }

        /** Accelerates the running game again, in [regionId]. */
        fun start(context: Context, reason: String, regionId: Int) = launch(context, Action.RestartVpn) {
            // The game id comes from the running VPN and the mode from the saved preference, not
            // from the caller.
            putExtra(KEY_GAME_ID, VpnManager2.currentGameId())
            putExtra(KEY_REGION_ID, regionId)
            putExtra(KEY_MODE, AcceleratePref.accelerateMode.name)
            putExtra(KEY_REASON, reason)
        }

        fun stopAccelerate(context: Activity, reason: String) = launch(context, Action.StopVpn) {
            putExtra(KEY_REASON, reason)
        }
    }

    val viewModel: AcceleratorViewModel3 by ViewModelLazy(
        AcceleratorViewModel3::class,
        ViewModelStoreProvider(this),
        DefaultViewModelFactoryProvider(this),
        ViewModelCreationExtrasProvider(null, this),
    )

    val context: Context get() = this

    private lateinit var binding: ActivityAcceleratorBinding
    /**
     * Holds the request while the system consent screen is up; the result callback reads it and
     * clears it. It is not saved in the instance state, so a result that arrives after recreation
     * finds null and takes the failure branch.
     */
    private var pendingRequest: VpnStartRequest? = null
    private var eventDialog: DialogFragment? = null
    private val loadingDialog by lazy { LoadingDialog.create() }

    /**
     * A field initializer registers this before the activity is created, as the Activity Result
     * API requires. Only RESULT_OK with a pending request starts the service; anything else shows
     * a toast and closes the screen.
     */
    private val vpnConsent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val request = pendingRequest
        pendingRequest = null
        if (result.resultCode == RESULT_OK && request != null) {
            viewModel.startService(request)
        } else {
            ToastUtils.show("未获得VPN授权, 无法加速")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAcceleratorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This collector runs for the whole lifecycleScope, while the three below are cancelled on
        // each stop and launched again on each start.
        lifecycleScope.launch { collectAccelerateNode() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectEventDialog() }
                launch { collectVipState() }
                launch { collectVpnState() }
            }
        }
        // After recreation the intent is not handled again, so a saved screen does not start a
        // second run of its action.
        if (savedInstanceState == null) handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent lets a later getIntent read the newest action rather than the first
        // one.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // Missing ids fall back to -1, the reason to an empty string and the ad switch to false.
        val action = intent.getStringExtra(KEY_ACTION)?.let { name -> Action.entries.firstOrNull { it.name == name } }
        // On API 33 and later the typed overload is used; the older one is deprecated there.
        val request = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(KEY_START_REQUEST, VpnStartRequest::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getParcelableExtra(KEY_START_REQUEST)
        }
        val mode = intent.getStringExtra(KEY_MODE)?.let { name -> AccelerateMode.entries.firstOrNull { it.name == name } }
        lifecycleScope.launch {
            handleAction(
                action, request,
                intent.getIntExtra(KEY_GAME_ID, -1),
                intent.getIntExtra(KEY_REGION_ID, -1),
                mode,
                intent.getStringExtra(KEY_REASON).orEmpty(),
                intent.getBooleanExtra(KEY_AD_SWITCH, false),
            )
        }
    }

    /** The pipeline has a line: the VPN starts once the user consents to it. */
    fun onGetAccelerateNode(request: VpnStartRequest) {
        // prepare returns null when the app already holds the VPN consent, so the service starts
        // at once; otherwise it returns the system consent intent.
        val consent = VpnService.prepare(this)
        if (consent == null) {
            viewModel.startService(request)
        } else {
            pendingRequest = request
            vpnConsent.launch(consent)
        }
    }

    fun onVpnStateChanged(state: AcceleratorState) {
        when (state) {
            AcceleratorState.Idle -> {}
            AcceleratorState.Stopped -> finish()
            AcceleratorState.Finished -> {
                showLoading(false)
                // The lambda only runs when the container does not already hold an
                // AcceleratingFragment.
                showFragment { AcceleratingFragment.newInstance(viewModel.getGameId()) }
            }
            is AcceleratorState.Progress, is AcceleratorState.Error -> {
                showLoading(false)
                showFragment { StartingAccelerationFragment.newInstance() }
            }
        }
    }

    private inline fun <reified F : Fragment> showFragment(create: () -> F) {
        // If a fragment of the same type is already shown, nothing is replaced. For example,
        // Progress(30) and then Progress(60) create the starting fragment once, and it keeps its
        // view across both.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) is F) return
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, create()).commit()
    }

    /** Shows the dialog the pipeline waits on; null closes the one shown. */
    fun showEventDialog(event: DialogEvent?) {
        // The previous dialog is closed first, whatever the new event is, so at most one event
        // dialog is up under the tag.
        eventDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        eventDialog = when (event) {
            null -> null
            is DialogEvent.ConfirmDialogEvent -> {
                // One flag is shared by the three handlers below, so they can tell a button click
                // from a plain dismissal.
                val isClicked = Ref.BooleanRef()
                ConfirmDialog.create(
                    ConfirmDialog.Param(
                        title = event.title,
                        message = event.message,
                        positiveButton = event.positiveButton,
                        negativeButton = event.negativeButton,
                    )
                ).apply {
                    setOnPositiveButtonClick(ShowConfirmDialogPositive(isClicked, event))
                    setOnNegativeButtonClick(ShowConfirmDialogNegative(isClicked, event))
                    onCancel = ShowConfirmDialogDismiss(isClicked, event)
                    isCancelable = event.isCancelable
                }
            }
            is DialogEvent.FreeAccDialogEvent -> FreeAccNoticeDialog.newInstance(
                event.title, event.message, event.positiveButton, event.negativeButton
            ).apply {
                setOnPositiveClick(ShowFreeAccDialogPositive(event))
                setOnNegativeClick(ShowFreeAccDialogNegative(event))
                setOnCloseClick(ShowFreeAccDialogClose(event))
            }
            is DialogEvent.RealNameDialogEvent -> RealNameAuthDialog.newInstance().apply {
                setOnRealNameSucceed(ShowRealNameDialogSucceed(event))
                setOnDismiss(event.onDismiss)
            }
        }
        // A null event leaves eventDialog null, and nothing is shown.
        eventDialog?.show(supportFragmentManager, "event_dialog")
    }

    fun showLoading(show: Boolean) {
        // Any loading dialog already shown is closed first, so calling with true twice still
        // leaves a single one.
        if (loadingDialog.isAdded) loadingDialog.dismissAllowingStateLoss()
        // DialogFragment.show commits a transaction, which throws once the state is saved, so it
        // is skipped then and while finishing.
        if (show && !isFinishing && !supportFragmentManager.isStateSaved) {
            loadingDialog.show(supportFragmentManager, "loading_dialog")
        }
    }
}
