/*
 * Fills two setting rows from the view model's accountInfo and passes logout and account deletion
 * to AccountManagerViewModel, deletion only after a confirm dialog. While the screen is started,
 * three collectors run side by side: messages shown as toasts, busyState, which closes the screen
 * once it turns true, and accountInfo. A null accountInfo sends the user to login only while
 * busyState is false, so the deletion path ends by finishing alone rather than also opening login.
 */
package com.melmeto.acc.app.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melmeto.acc.app.R
import com.melmeto.acc.app.data.bean.Text
import com.melmeto.acc.app.databinding.ActivityAccountManagementBinding
import com.melmeto.acc.app.ui.component.base.BaseActivity
import com.melmeto.acc.app.ui.component.custom.SettingItem
import com.melmeto.acc.app.ui.component.dialog.ConfirmDialog
import com.melmeto.acc.app.ui.login.LoginType
import com.melmeto.acc.app.ui.login.sms.LoginRegisterActivity
import kotlinx.coroutines.launch

/**
 * 账号管理: 绑定的手机号和登录方式, 注销账号, 退出登录. Without a stored account (never signed
 * in, or cleared when the login expired) it sends the user to login.
 */
class AccountManagementActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AccountManagementActivity::class.java)
            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in its own
            // task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val viewModel: AccountManagerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAccountManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bindNumber = findViewById<SettingItem>(R.id.view_bind_number)
        val loginMethod = findViewById<SettingItem>(R.id.view_login_method)
        findViewById<View>(R.id.view_destroy_account).setOnClickListener { confirmDestroyAccount() }
        findViewById<View>(R.id.bt_logout).setOnClickListener { viewModel.logout() }
        lifecycleScope.launch {
            // The collectors are cancelled when the screen stops and launched again on each start,
            // so a state reached while stopped is handled on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { showMessages(viewModel) }
                launch {
                    // Done: the account is gone on purpose.
                    viewModel.busyState.collect { if (it) finish() }
                }
                viewModel.accountInfo.collect { info ->
                    if (info == null) {
                        // Reads the current value rather than a collected one: if deletion has set
                        // busyState, the other collector finishes the screen and login must not
                        // open.
                        if (!viewModel.busyState.value) {
                            LoginRegisterActivity.start(this@AccountManagementActivity, LoginType.Auth)
                            finish()
                        }
                    } else {
                        bindNumber.setEndText(info.bindMobile)
                        loginMethod.setEndText(info.signInMethod)
                    }
                }
            }
        }
    }

    private fun confirmDestroyAccount() {
        val dialog = ConfirmDialog.create(
            ConfirmDialog.Param(
                title = Text.of("注销账号"),
                message = Text.of("注销后账号的会员和数据都将被删除且无法恢复, 确定注销吗?"),
                positiveButton = Text.of("注销"),
                negativeButton = Text.of("取消")
            )
        )
        dialog.setOnPositiveButtonClick { viewModel.destroyAccount() }
        dialog.show(supportFragmentManager, "destroy_account")
    }
}
