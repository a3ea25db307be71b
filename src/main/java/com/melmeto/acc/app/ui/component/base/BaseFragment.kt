/*
 * Base fragment for screens that keep their saved state in one private Bundle, bind a view model's
 * message, loading and finish flows, and log lifecycle callbacks. The Bundle is created with the
 * fragment and handed to the bundle holder and to each delegate factory, so they all read and
 * write the same instance. onSaveInstanceState stores that Bundle under a fixed key, and onCreate
 * merges it back in. bindBaseEvent collects three view model flows only while the fragment is at
 * least STARTED, and routes them to the toast, loading and finish handling.
 */
package com.melmeto.acc.app.ui.component.base

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melmeto.acc.app.ui.component.dialog.LoadingDialog
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.ToastUtil
import com.melmeto.acc.common.utils.util.extension.BundleHolder
import com.melmeto.acc.common.utils.util.extension.IntBundleDelegate
import com.melmeto.acc.common.utils.util.extension.ListBundleDelegate
import com.melmeto.acc.common.utils.util.extension.ParcelableBundleDelegate
import com.melmeto.acc.common.utils.util.extension.StateBundleDelegate
import com.melmeto.acc.common.utils.util.extension.StringBundleDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class BaseFragment : Fragment() {
    private val name by lazy { this.javaClass.simpleName }
    /**
     * One instance for the fragment's whole life; onCreate merges restored data into it rather
     * than replacing it, so delegates created earlier still see the restored values.
     */
    private val savedState: Bundle = Bundle()

    // 从 savedState Bundle中提取值的委托
    val bundleHolder = BundleHolder(savedState)

    // 提供一个loading dialog
    private val loadingDialog by lazy {
        LoadingDialog.create()
    }

    // 绑定viewmodel发出的【通用事件】
    protected fun bindBaseEvent(viewModel: BaseViewModel): Job =
        lifecycleScope.launch {
            // Each flow gets its own child coroutine, so a slow collector does not hold up the
            // others; cancelling the returned Job stops all three.
            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.messageFlow().collectLatest { message ->
                        showMessage(message, viewModel)
                    }
                }
            }
            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.loadingFlow().collectLatest { isLoading -> showLoading(isLoading) }
                }
            }
            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.finishFlow().collectLatest { shouldFinish ->
                        if (shouldFinish) {
                            // Finishes the activity only when hostActivity is non-null, but
                            // onFinished is still acknowledged when the host is already gone.
                            this@BaseFragment.runWithActivity { activity -> activity.finish() }
                            viewModel.onFinished()
                        }
                    }
                }
            }
        }

    protected fun finishActivity() {
        runWithActivity { activity -> activity.finish() }
    }

    protected fun runWithActivity(block: (Activity) -> Unit) {
        val activity = hostActivity
        if (activity != null) {
            block(activity)
        }
    }

    /**
     * Null when the fragment is detached or its activity is finishing or destroyed, so
     * runWithActivity and finishActivity then do nothing.
     */
    protected val hostActivity: FragmentActivity?
        get() = activity?.takeIf { !it.isFinishing && !it.isDestroyed }

    // 注册基本类型数据在Bundle中的存储位置，获取配套的取值委托
    protected fun savedInt(defaultValue: Int) = IntBundleDelegate(savedState, defaultValue)

    protected fun savedString() = StringBundleDelegate(savedState)

    protected fun savedList() = ListBundleDelegate(savedState)

    protected fun <T : Parcelable> propertyDelegate() = ParcelableBundleDelegate<T>(savedState)

    /** A state name, "" until one is written. */
    protected fun stateDelegate() = StateBundleDelegate(savedState)

    @Suppress("SameParameterValue")
    fun showLoading(show: Boolean) {
        // 仅在防止loading残留时使用
        try {
            // Any showing dialog is always dismissed first, so showLoading(false) only hides it,
            // and showLoading(true) never stacks a second dialog; exceptions thrown while
            // dismissing are ignored.
            loadingDialog.dismissAllowingStateLoss()
        } catch (_: Exception) {
        }
        // 根据当前状态处理loading展示
        val activity = hostActivity
        val span = lifecycle.currentState
        // Shows only when the lifecycle is at least CREATED and the activity is still alive;
        // otherwise the earlier dismiss leaves nothing on screen.
        if (show) {
            if (span.isAtLeast(Lifecycle.State.CREATED)) {
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    loadingDialog.show(childFragmentManager, "loading_dialog")
                }
            }
        }
    }

    private fun showMessage(message: String, model: BaseViewModel) {
        // An empty message neither shows a toast nor calls onMessageHandled; a non-empty one is
        // shown before it is acknowledged.
        if (message.isEmpty()) return
        ToastUtil.showToastFromCaller(message)
        model.onMessageHandled()
    }

    // 生命周期日志
    override fun onStart() {
        super.onStart()
        NZLog.i("Lifecycle", "$name onStart()")
    }

    /**
     * Delegate reads before super.onCreate returns and the merge below runs see only default
     * values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 恢复，目前采用的策略是由开发者手动从 bundle 中存取数据
        // Restored into the same Bundle, which the delegates and onSaveInstanceState hold.
        savedInstanceState?.getBundle("__base_saved_instance_bundle__")?.let { savedState.putAll(it) }
        NZLog.i("Lifecycle", "$name onCreate()")
    }

    override fun onDestroy() {
        super.onDestroy()
        NZLog.i("Lifecycle", "$name onDestroy()")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the one onCreate reads; only values written through the delegates or
        // bundleHolder are saved this way.
        super.onSaveInstanceState(outState)
        // 保存，目前采用的策略是仅手动保存通过注册委托读写的数据
        outState.putBundle("__base_saved_instance_bundle__", savedState)
    }

    override fun onPause() {
        super.onPause()
        NZLog.i("Lifecycle", "$name onPause()")
    }

    override fun onResume() {
        super.onResume()
        NZLog.i("Lifecycle", "$name onResume()")
    }

    override fun onStop() {
        super.onStop()
        NZLog.i("Lifecycle", "$name onStop()")
    }
}
