package com.melmeto.acc.app.ui.component.base

import androidx.lifecycle.ViewModel
import com.melmeto.acc.common.utils.util.NZLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The view model of every screen: a message to show once ("" for none), a loading state and a
 * request to finish the screen, which BaseFragment.bindBaseEvent shows and clears.
 */
abstract class BaseViewModel : ViewModel() {
    private val message = MutableStateFlow("")
    private val loading = MutableStateFlow(false)
    private val finish = MutableStateFlow(false)

    fun messageFlow(): Flow<String> = message

    fun loadingFlow(): Flow<Boolean> = loading

    fun finishFlow(): Flow<Boolean> = finish

    /** Safe from any thread. */
    fun showMessage(text: String) {
        message.value = text
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun finish() {
        finish.value = true
    }

    fun onMessageHandled() {
        message.value = ""
    }

    fun onFinished() {
        finish.value = false
    }

    private var logLifecycle = false

    /** With [logLifecycle] the view model's creation and clearing are logged, as BaseFragment logs its own. */
    fun configure(logLifecycle: Boolean) {
        this.logLifecycle = logLifecycle
        if (logLifecycle) NZLog.i("Lifecycle", "${javaClass.simpleName} created")
    }

    override fun onCleared() {
        super.onCleared()
        if (logLifecycle) NZLog.i("Lifecycle", "${javaClass.simpleName} onCleared()")
    }
}
