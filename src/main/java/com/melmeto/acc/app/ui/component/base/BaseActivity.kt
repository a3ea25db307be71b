package com.melmeto.acc.app.ui.component.base

import androidx.appcompat.app.AppCompatActivity
import com.melmeto.acc.common.utils.util.ToastUtil

/**
 * The activity every screen of the app extends.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Shows each message of [viewModel] as a toast and marks it handled; empty messages are skipped. */
    protected suspend fun showMessages(viewModel: BaseViewModel) {
        viewModel.messageFlow().collect {
            if (it.isNotEmpty()) {
                ToastUtil.showToast(it)
                viewModel.onMessageHandled()
            }
        }
    }
}
