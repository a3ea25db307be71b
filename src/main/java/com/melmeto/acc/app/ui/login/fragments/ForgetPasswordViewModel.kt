/*
 * Drives the forget-password form. Three input flows feed the enabled flag, and sendCode requests
 * an SMS code and starts a resend countdown. resetPassword logs in with the code and then sets the
 * new password. Errors go to result as text for display, and success is published through
 * resetState for the fragment.
 */
package com.melmeto.acc.app.ui.login.fragments

import androidx.lifecycle.viewModelScope
import app.session.LoginSession
import com.melmeto.acc.api.LoginService
import com.melmeto.acc.api.data.request.SmsLoginRequest
import com.melmeto.acc.app.R
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import com.melmeto.acc.app.ui.login.sms.CountDownState
import com.melmeto.acc.app.ui.login.sms.LoginState
import com.melmeto.acc.app.utils.InputValidator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import privacy.AppContext

/**
 * 忘记密码: 用短信验证码登录后设置新密码. firstText 是手机号, secondText 新密码, thirdText 验证码;
 * thirdInputResult 是要展示的错误 ("" 为没有).
 */
class ForgetPasswordViewModel : BaseViewModel() {
    val firstText = MutableStateFlow("")
    val secondText = MutableStateFlow("")
    val thirdText = MutableStateFlow("")

    private val countdownState = MutableStateFlow<CountDownState>(CountDownState.CountDownInit)
    /**
     * Holds the running countdown so that a new send can cancel it.
     */
    private var countdownJob: Job? = null

    // Sending again waits for the countdown.
    val sendEnabled: StateFlow<Boolean> = countdownState.map { it !is CountDownState.CountDown }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * True only when all three are non-blank, so a code made of spaces keeps it false.
     */
    val enabledFlag: StateFlow<Boolean> = combine(firstText, secondText, thirdText) { phone, password, code ->
        phone.isNotBlank() && password.isNotBlank() && code.isNotBlank()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val result = MutableStateFlow("")
    val thirdInputResult = result.asStateFlow()

    private val resetState = MutableStateFlow<LoginState>(LoginState.LoginInit)
    val resetStateFlow = resetState.asStateFlow()

    /**
     * The countdown is launched inside this coroutine, so the old one is cancelled first to keep
     * two from writing countdownState. The setLoading(false) in finally runs right after the
     * launch, not after the countdown ends.
     */
    fun sendCode() = viewModelScope.launch {
        setLoading(true)
        try {
            val response = LoginService.getSmsCode(firstText.value.trim())
            if (response.isSucceed) {
                showMessage(AppContext.context.getString(R.string.sms_send_succeed_please_receive))
                countdownJob?.cancel()
                countdownJob = launch {
                    countdown(ISmsCodeState.CountdownConfig.timeLimitSecond, countdownState)
                }
            } else {
                result.value = response.message
            }
        } catch (e: Exception) {
            // Any exception shows the same text.
            result.value = "系统错误"
        } finally {
            setLoading(false)
        }
    }

    /** Signs in with the code, then sets the new password under that session. */
    fun resetPassword() = viewModelScope.launch {
        val phone = firstText.value.trim()
        // Checked before any request; a non-null value is the error text to show.
        val invalid = InputValidator.validate(phone, secondText.value)
        if (invalid != null) {
            result.value = invalid
            return@launch
        }
        setLoading(true)
        try {
            val login = LoginService.smsLogin(SmsLoginRequest(mobile = phone, validateCode = thirdText.value.trim()))
            val data = login.data
            // Without an account token there is no session to set the password under, so it stops
            // here with the server's message.
            if (!login.isSucceed || data?.accountToken == null) {
                result.value = login.message
                return@launch
            }
            // The session must be stored first so that setPassword runs as this user. A null user
            // id is stored as an empty string.
            LoginSession.login(data.accountToken, data.userId.orEmpty())
            val set = LoginService.setPassword(secondText.value)
            if (set.isSucceed) {
                result.value = ""
                // Clearing result removes any earlier error, and the copy with setPassword = 0 is
                // what the fragment passes on.
                resetState.value = LoginState.LoginSucceed(data.copy(setPassword = 0))
            } else {
                result.value = set.message
            }
        } catch (e: Exception) {
            result.value = "系统错误"
        } finally {
            setLoading(false)
        }
    }
}
