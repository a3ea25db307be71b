/*
 * Activity-wide state for the login screens: the account number, the registered check and the
 * login result, each a StateFlow that the fragments and LoginRegisterActivity observe. Results are
 * one-shot: the observer acts on one, then calls onPhoneChecked or onLoginHandled to put the flow
 * back to its init state. onLoginSucceed is the common end of every login path.
 */
package com.melmeto.acc.app.ui.login.sms

import androidx.lifecycle.viewModelScope
import app.session.LoginSession
import com.melmeto.acc.api.LoginService
import com.melmeto.acc.api.NoLoginApiClient
import com.melmeto.acc.api.UserService
import com.melmeto.acc.api.data.response.LoginResponse
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import com.melmeto.acc.common.utils.util.NZLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 登录注册页共用的状态: 正在登录的账号 (手机号), 手机号是否已注册, 以及登录结果.
 */
class LoginRegisterViewModel : BaseViewModel() {
    val account = MutableStateFlow("")

    /** Bound to the phone input of fragment_input_phone. */
    val phone = MutableStateFlow("")

    private val phoneCheck = MutableStateFlow<PhoneCheckState>(PhoneCheckState.PhoneCheckInit)
    val phoneCheckFlow = phoneCheck.asStateFlow()

    private val loginState = MutableStateFlow<LoginState>(LoginState.LoginInit)
    val loginStateFlow = loginState.asStateFlow()

    /** The login result was acted on. */
    fun onLoginHandled() {
        loginState.value = LoginState.LoginInit
    }

    /** 清空账号 */
    fun onIconClicked() {
        account.value = ""
    }

    /** 下一步: 查询手机号是否已注册 */
    fun checkPhone() = viewModelScope.launch {
        // Surrounding spaces are dropped, and an empty number stops here with a prompt and no
        // request.
        val mobile = account.value.trim()
        if (mobile.isEmpty()) {
            showMessage("请输入手机号")
            return@launch
        }
        setLoading(true)
        try {
            val response = LoginService.queryMobileRegistered(mobile)
            val registered = response.data
            // A success without data is treated like a failure and only shows the server message.
            if (response.isSucceed && registered != null) {
                phoneCheck.value = PhoneCheckState.PhoneCheckResult(mobile, registered)
            } else {
                showMessage(response.message)
            }
        } catch (e: Exception) {
            showMessage("网络请求出现错误")
        } finally {
            setLoading(false)
        }
    }

    /** The result was acted on. */
    fun onPhoneChecked() {
        phoneCheck.value = PhoneCheckState.PhoneCheckInit
    }

    /**
     * 登录成功: 保存登录状态和用户信息, 再使用一键登录页填写的邀请码. The session is kept even when
     * the user info can't be had; it is fetched again on the next login.
     */
    fun onLoginSucceed(response: LoginResponse, inviteCode: String = "") = viewModelScope.launch {
        // The session is stored first, and a null token or id is stored as "".
        LoginSession.login(response.accountToken.orEmpty(), response.userId.orEmpty())
        try {
            UserService.getUserInfo().data?.let { AccountPref.setUserInfo(it) }
            if (inviteCode.isNotBlank()) {
                // Because both calls share one try, a failing user-info call also skips the invite
                // code.
                val used = NoLoginApiClient.useInvitationCode(inviteCode)
                if (!used.isSucceed) showMessage(used.message)
            }
        } catch (e: Exception) {
            NZLog.e("Login", "登录后获取用户信息失败: $e")
        }
        // The result is published after the calls finish, whether or not they succeeded, so
        // observers act only once the user info is stored or given up.
        loginState.value = LoginState.LoginSucceed(response)
    }
}
