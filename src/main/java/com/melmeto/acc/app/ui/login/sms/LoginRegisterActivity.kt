/*
 * Hosts the login screens and routes every login result. The launch intent's type either leaves
 * the phone flow alone, applies a third-party result, or sends the user on to
 * ThirdPartyLoginActivity. The activity collects loginStateFlow from its LoginRegisterViewModel,
 * which the fragments share through activityViewModels, and on LoginSucceed it either opens the
 * set-password screen or finishes. Because starts use CLEAR_TOP and SINGLE_TOP, a running instance
 * gets later requests in onNewIntent.
 */
package com.melmeto.acc.app.ui.login.sms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import com.melmeto.acc.api.data.response.LoginResponse
import com.melmeto.acc.app.R
import com.melmeto.acc.app.databinding.ActivityLoginRegisterBinding
import com.melmeto.acc.app.ui.component.base.BaseActivity
import com.melmeto.acc.app.ui.login.LoginType
import com.melmeto.acc.app.ui.login.ThirdPartyLoginActivity
import com.melmeto.acc.app.ui.login.fragments.InputPasswordDirections
import com.melmeto.acc.common.utils.util.ToastUtil
import kotlinx.coroutines.launch

/**
 * 登录注册页: 手机号加密码或短信验证码登录 (login_nav_graph). 一键登录, 微信和 QQ 交给
 * ThirdPartyLoginActivity, 其结果再由 startWithResult 交回本页; 失败或取消时留在本页继续用短信登录.
 */
class LoginRegisterActivity : BaseActivity() {

    companion object {
        private const val EXTRA_LOGIN_TYPE = "login_type"

        fun start(context: Context, type: LoginType) {
            val intent = intent(context, type)
                // An open login page takes the request instead of a second one starting.
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is Activity) {
                // Starting an activity from a non-Activity context needs NEW_TASK; from an
                // activity, the current task is kept.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** The login screen for [type], as [start] opens it and a result launcher asks for it. */
        fun intent(context: Context, type: LoginType): Intent =
            Intent(context, LoginRegisterActivity::class.java).putExtra(EXTRA_LOGIN_TYPE, type.name)

        /** 三方登录的结果, 与 ThirdPartyLoginActivity 读的 extras 同名. */
        fun startWithResult(activity: Activity, resultCode: Int, message: String, response: LoginResponse?, inviteCode: String) {
            // The LoginResult type makes handleIntent hand these extras to onThirdPartyResult.
            val intent = Intent(activity, LoginRegisterActivity::class.java)
                .putExtra(EXTRA_LOGIN_TYPE, LoginType.LoginResult.name)
                .putExtra("resultCode", resultCode)
                .putExtra("resultMsg", message)
                .putExtra("response", response)
                .putExtra("inviteCode", inviteCode)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
        }
    }

    private val viewModel: LoginRegisterViewModel by viewModels()
    private lateinit var binding: ActivityLoginRegisterBinding

    private val navController
        get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loginStateFlow.collect {
                    if (it is LoginState.LoginSucceed) onLoggedIn(it)
                }
            }
        }
        // Only a fresh start reads the intent; after recreation the saved state stands, so a
        // third-party login is not launched again and a result is not applied twice.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() current for later reads.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        // A missing extra means SmsOrPassword, and the name must be a LoginType constant because
        // valueOf throws otherwise; Auth, Wechat and QQ land in else.
        when (val type = LoginType.valueOf(intent.getStringExtra(EXTRA_LOGIN_TYPE) ?: LoginType.SmsOrPassword.name)) {
            LoginType.SmsOrPassword -> Unit
            LoginType.LoginResult -> onThirdPartyResult(intent)
            else -> ThirdPartyLoginActivity.startLoginActivity(this, type)
        }
    }

    @Suppress("DEPRECATION")
    private fun onThirdPartyResult(intent: Intent) {
        // API 33 adds the typed getParcelableExtra, and older versions need the deprecated form,
        // hence the suppression.
        val response = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("response", LoginResponse::class.java)
        } else {
            intent.getParcelableExtra("response")
        }
        // Success needs both RESULT_OK and a response; a missing resultCode counts as canceled.
        if (intent.getIntExtra("resultCode", RESULT_CANCELED) == RESULT_OK && response != null) {
            viewModel.onLoginSucceed(response, intent.getStringExtra("inviteCode").orEmpty())
        } else {
            // The user goes on here with the phone number.
            val message = intent.getStringExtra("resultMsg").orEmpty()
            if (message.isNotEmpty()) ToastUtil.showToast(message)
        }
    }

    /** A new password is asked for after a phone login that has none; any other login is done. */
    private fun onLoggedIn(state: LoginState.LoginSucceed) {
        // Resetting first means a restarted collector sees LoginInit and does not handle the same
        // login twice.
        viewModel.onLoginHandled()
        val nav = navController
        // The action is checked on the current destination because navigate throws when that
        // destination has no such action; without it the activity just finishes.
        if (state.shouldSetPassword && nav.currentDestination?.getAction(R.id.toInputPassword) != null) {
            nav.navigate(InputPasswordDirections.toInputPassword())
        } else {
            finish()
        }
    }
}
