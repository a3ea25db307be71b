/*
 * Shows the progress screen and the failure screen for starting an acceleration, driven by three
 * flows from the activity-scoped AcceleratorViewModel3. bindEvent collects the state, game and
 * starting-message flows while the view is at least STARTED. When the kind of state changes, which
 * lastState tracks, onStateChanged swaps between the starting layout and the error layout;
 * otherwise it only refreshes the percent or the error text. Each swap runs short fade or slide
 * animations on the affected views, and the logo zooms slowly during progress. The retry button
 * rebuilds the start parameters, calls VpnManager2.retryQuery on the IO dispatcher and then starts
 * AcceleratorActivity2 again.
 */
package com.melmeto.acc.app.ui.accelerator.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.melmeto.acc.app.data.BuriedPointUtil
import com.melmeto.acc.app.data.GameClickState
import com.melmeto.acc.app.data.db.GameOverview
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.databinding.FragmentStartingAccelerateBinding
import com.melmeto.acc.app.net.vpn.VpnManager2
import com.melmeto.acc.app.ui.about.AboutUsActivity
import com.melmeto.acc.app.ui.accelerator.AcceleratorActivity2
import com.melmeto.acc.app.ui.accelerator.AcceleratorState
import com.melmeto.acc.app.ui.accelerator.AcceleratorViewModel3
import com.melmeto.acc.app.ui.component.base.BaseFragment
import com.melmeto.acc.app.utils.AnimatorListenerAdapter2
import com.melmeto.acc.app.utils.GameLogoLoader
import com.melmeto.acc.common.utils.util.AppUtils
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.ToastUtils
import com.melmeto.acc.common.utils.util.UIUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

import privacy.AppContext as AcceleratorManager

class StartingAccelerationFragment : BaseFragment() {

    companion object {
        /**
         * The bundle stays empty because the fragment takes all its data from the shared view
         * model, not from arguments.
         */
        fun newInstance(): StartingAccelerationFragment {
            val args = Bundle()
            val fragment = StartingAccelerationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; every member that touches views, including the lazy messageAnim,
     * must run after that.
     */
    private lateinit var binding: FragmentStartingAccelerateBinding

    /**
     * Scoped to the host activity, so this fragment sees the same state, game and start parameters
     * as the activity.
     */
    private val viewModel: AcceleratorViewModel3 by activityViewModels()

    /**
     * Simple class name of the last state received. It gates the log line and tells onResume
     * whether to restart the logo zoom; while it is null, onResume still starts the zoom.
     */
    private var currentStateName: String? = null
    /**
     * Holds "starting" or "error" after a Progress or Error state, so the layout animations run
     * only on a change of kind.
     */
    private var lastState: String by stateDelegate()

    /**
     * Built once on first use: the message fades out over 300 ms, then fades back in over 300 ms.
     */
    private val messageAnim by lazy {
        val view = binding.tvAcceleratingMessage
        val animOut = ObjectAnimator.ofFloat(view, "alpha", view.alpha, 0f)
            .apply {
                duration = 300
                interpolator = AccelerateInterpolator()
            }

        val animIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Takes the flow's current value when the fade-in starts, so the text changes
                    // while the view is transparent and always shows the newest message.
                    binding.tvAcceleratingMessage.text = viewModel.getStartingMessage().value
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }

        AnimatorSet().apply {
            playSequentially(animOut, animIn)
        }
    }

    /**
     * Cancelling freezes the logo at whatever scale it has reached rather than resetting it.
     */
    private fun stopLogoAnimation() {
        binding.ivLogo.animate().cancel()
    }

    private fun initUi() {
        binding.titleBar.setBackPressedListener {
            hostActivity?.onBackPressed()
        }

        binding.tvRestart.setOnClickListener {
            onAccelerateClick(it)
        }

        binding.tvContactCustomer.setOnClickListener {
            onContactClick(it)
        }


        // Version name plus suffix, version code and user id, separated by bars; with no stored
        // user info the id part reads "null".
        binding.tvVersionMessage.text =
            "${AppUtils.getVersionName(AcceleratorManager.context.packageName)}${AboutUsActivity.getVersionSuffix()} | ${
                AppUtils.getVersionCode(
                    AcceleratorManager.context.packageName
                )
            } | ${AccountPref.getUserInfo()?.userId}"
    }

    /**
     * Uses the saved start parameter when there is one. Otherwise it rebuilds one from the
     * separate ids, and if those are gone it shows a toast and closes the activity.
     */
    private fun onAccelerateClick(view: View) {
        val activity = hostActivity ?: return
        val startParam = viewModel.getStartParam().let {
            it
        } ?: run {
            // A negative game or region id means the ids were never set or were lost; for example,
            // gameId -1 finishes the activity without retrying.
            if (viewModel.getGameId() < 0 || viewModel.getRegionId() < 0){
                ToastUtils.show("启动参数已丢失，您需要重新点击应用加速!")
                activity.finish()
                return
            }

            AcceleratorViewModel3.StartParam.Params(
                gameId = viewModel.getGameId(),
                regionId = viewModel.getRegionId(),
                groupId = viewModel.getGroupId(),
                clickAcc = viewModel.getClickAcc()
            )
        }

        // Only the Params case acts; any other value does nothing.
        when (startParam) {
            is AcceleratorViewModel3.StartParam.Params -> {
               // Order matters: track the click, show loading, run the retry query off the main
               // thread with the current error text as context, hide loading, and only then start
               // the accelerator activity.
               lifecycleScope.launch(Dispatchers.Main) {
                    BuriedPointUtil.trackGameClick(
                        gameId = startParam.gameId,
                        type = BuriedPointUtil.GameClickType.Button,
                        state = GameClickState.Accelerate
                    )

                   showLoading(true)
                   withContext(Dispatchers.IO) {
                       val errTitle = binding.tvErrTitle.text?.toString()
                       val errInfo = binding.tvErrMessage.text?.toString()
                       VpnManager2.retryQuery("加速出错，点击重试(重试查询): ${
                           errTitle
                       }: ${
                          errInfo
                       }", true)
                   }
                   showLoading(false)

                    AcceleratorActivity2.start(
                        context = activity,
                        gameId = startParam.gameId,
                        regionId = startParam.regionId,
                        groupId = startParam.groupId,
                        clickAcc = startParam.clickAcc,
                    )
                }
            }
        }
    }

    private fun onContactClick(view: View) {
        hostActivity?.let {
            AppUtils.joinQqGroup(it, "YOUR_CONTACT_KEY")
        }
    }

    /**
     * An alpha of 0.01 or less counts as hidden, so a view that faded out but is still VISIBLE is
     * treated as hidden.
     */
    private fun isHidden(view: View): Boolean =
        view.visibility == View.INVISIBLE
                || view.visibility == View.GONE
                || view.alpha <= 0.01f

    /**
     * Slides 32 dp down while fading out over 240 ms, then becomes INVISIBLE so it keeps its
     * layout space. A view that is already hidden is first put back at rest, so the next exit
     * starts from its normal position.
     */
    private fun moveDownInvisible(view: View) {
        view.animate().cancel()
        val offset = UIUtils.dp2px(32f).toFloat()
        if (view.translationY != 0f && isHidden(view)) {
            view.translationY = 0f
        }
        view.animate()
            .translationY(offset)
            .alpha(0f)
            .setDuration(240)
            .setListener(AnimatorListenerAdapter2(
                onEnd = {
                    view.visibility = View.INVISIBLE
                }
            ))
            .start()
    }

    /**
     * Rises 32 dp from below into place. A hidden view is first moved to the lower offset, and it
     * becomes VISIBLE at the start so the fade-in can be seen.
     */
    private fun moveTopVisible(view: View) {
        view.animate().cancel()
        val offset = UIUtils.dp2px(32f).toFloat()
        if (view.translationY != offset && isHidden(view)) {
            view.translationY = offset
        }

        view.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(240)
            .setListener(AnimatorListenerAdapter2(
                onStart = {
                    view.visibility = View.VISIBLE
                }
            ))
            .start()
    }

    /**
     * Enters from 32 dp above, using a negative offset, and moves down into place; otherwise it
     * works like moveTopVisible.
     */
    private fun moveDownVisible(view: View) {
        view.animate().cancel()
        val offset = -UIUtils.dp2px(32f).toFloat()
        if (view.translationY != offset && isHidden(view)) {
            view.translationY = offset
        }
        view.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(240)
            .setListener(AnimatorListenerAdapter2(
                onStart = {
                    view.visibility = View.VISIBLE
                }
            ))
            .start()
    }

    /**
     * Fades out only, without moving, and ends INVISIBLE.
     */
    private fun alphaInvisible(view: View) {
        view.animate().cancel()
        view.animate()
            .alpha(0f)
            .setDuration(240)
            .setListener(AnimatorListenerAdapter2(
                onEnd = {
                    view.visibility = View.INVISIBLE
                }
            ))
            .start()
    }

    /**
     * Fades in only, without moving; the view becomes VISIBLE when the animation starts.
     */
    private fun alphaVisible(view: View) {
        view.animate().cancel()
        view.animate()
            .alpha(1f)
            .setDuration(240)
            .setListener(AnimatorListenerAdapter2(
                onStart = {
                    view.visibility = View.VISIBLE
                }
            ))
            .start()
    }


    /**
     * Slides 32 dp up while fading out, the mirror of moveDownInvisible, and ends INVISIBLE.
     */
    private fun moveTopInvisible(view: View) {
        view.animate().cancel()
        val offset = -UIUtils.dp2px(32f).toFloat()
        if (view.translationY != 0f && isHidden(view)) {
            view.translationY = 0f
        }
        view.animate()
            .translationY(offset)
            .alpha(0f)
            .setDuration(240)
            .setListener(AnimatorListenerAdapter2(
                onEnd = {
                    view.visibility = View.INVISIBLE
                }
            ))
            .start()
    }

    /**
     * Runs on every Error state, even when the layout has not changed, so the text always matches
     * the latest error.
     */
    private fun showErrorDetails(
        error: AcceleratorState.Error,
    ) {
        binding.tvErrTitle.text = error.title
        binding.tvErrMessage.text = error.message

        // When the error cannot be retried, the restart button is removed from layout entirely.
        binding.tvRestart.visibility =
            if (error.canRetry) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container, because the fragment manager adds the returned root
        // itself.
        binding = FragmentStartingAccelerateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners and the version text are set up before collection starts, so they exist when
        // the first state arrives.
        initUi()
        bindEvent()
    }

    private fun onGameChanged(game: GameOverview) {
        GameLogoLoader.load(binding.ivLogo, game)
    }

    private fun onProgress(progress: AcceleratorState.Progress) {
        // For example, a percent of 42 shows as "42%".
        binding.tvProgress.text = "${progress.percent}%"
    }

    private fun onStateChanged(
        state: AcceleratorState,
    ) {
        // Logs only when the state class changes; a run of Progress updates with different
        // percents is logged once.
        if (currentStateName != state::class.java.simpleName) {
            NZLog.d(
                "TestStateChange",
                "currentState: ${state::class.java.simpleName}"
            )
            currentStateName = state::class.java.simpleName
        }

        when (state) {
            // Idle, Stopped and Finished leave the screen as it is.
            AcceleratorState.Idle -> {
            }

            AcceleratorState.Stopped -> {
            }

            AcceleratorState.Finished -> {
            }

            is AcceleratorState.Progress -> {
                // For example, Progress(10) then Progress(20): the first runs showStartingState,
                // the second only updates the percent. An Error followed by a Progress switches
                // the layout back.
                if (lastState != "starting") {
                    showStartingState()
                }
                lastState = "starting"

                onProgress(state)
            }


            is AcceleratorState.Error -> {
                if (lastState != "error") {
                    showErrorState()
                }

                lastState = "error"

                showErrorDetails(state)
            }
        }
    }

    /**
     * Zooms the logo to 1.6x over 24 seconds, slowing toward the end. Cancelling first lets a
     * restart continue from the current scale instead of jumping.
     */
    private fun startProgressAnimation() {
        binding.ivLogo.animate().cancel()
        binding.ivLogo.animate()
            .scaleX(1.6f)
            .scaleY(1.6f)
            .setDuration(24 * 1000)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * The message argument is only logged; the text shown is read from the view model when the
     * fade-in starts. Cancelling first restarts the fade when messages arrive quickly.
     */
    private fun startingMessageChanged(message: String) {
        messageAnim.cancel()
        messageAnim.setTarget(binding.tvAcceleratingMessage)
        messageAnim.start()

        NZLog.d("Accelerator", "message: $message")
    }

    /**
     * Resumes the zoom unless an Error is showing, since showErrorState stops it.
     */
    override fun onResume() {
        super.onResume()
        if (currentStateName != AcceleratorState.Error::class.java.simpleName) {
            startProgressAnimation()
        }
    }

    /**
     * The reverse of showErrorState: progress views fade in, the message slides down into view,
     * and the error views slide down and out.
     */
    private fun showStartingState() {
        alphaVisible(binding.lottie)
        alphaInvisible(binding.ivAccError)
        alphaVisible(binding.tvProgress)
        moveDownVisible(binding.tvAcceleratingMessage)
        moveDownInvisible(binding.tvAccelerateError)
        moveDownInvisible(binding.tvErrTitle)
        moveDownInvisible(binding.tvErrMessage)
        alphaInvisible(binding.tvRestart)
        alphaInvisible(binding.tvContactCustomer)
        alphaInvisible(binding.tvVersionMessage)
        startProgressAnimation()
    }

    /**
     * Error views slide up into place while the progress message slides up and out; the logo zoom
     * stops where it is.
     */
    private fun showErrorState() {
        alphaInvisible(binding.lottie)
        alphaVisible(binding.ivAccError)
        alphaInvisible(binding.tvProgress)
        moveTopInvisible(binding.tvAcceleratingMessage)
        moveTopVisible(binding.tvAccelerateError)
        moveTopVisible(binding.tvErrTitle)
        moveTopVisible(binding.tvErrMessage)
        alphaVisible(binding.tvRestart)
        alphaVisible(binding.tvContactCustomer)
        alphaVisible(binding.tvVersionMessage)
        stopLogoAnimation()
    }


    /**
     * Starts three separate collectors on the view lifecycle. repeatOnLifecycle stops them below
     * STARTED and restarts them on return, so handlers never touch a destroyed view. collectLatest
     * would cancel a handler still running when a new value arrives.
     */
    private fun bindEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getState()
                    .collectLatest {
                        onStateChanged(
                            state = it
                        )
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getGame()
                    .collectLatest {
                        onGameChanged(it)
                    }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getStartingMessage()
                    .collectLatest {
                        startingMessageChanged(
                            message = it
                        )
                    }
            }
        }
    }

}
