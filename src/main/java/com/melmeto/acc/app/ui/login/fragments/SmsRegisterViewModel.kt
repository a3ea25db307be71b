package com.melmeto.acc.app.ui.login.fragments

import androidx.lifecycle.viewModelScope
import com.melmeto.acc.api.LoginService
import com.melmeto.acc.api.data.request.SmsLoginRequest
import com.melmeto.acc.api.data.response.LoginResponse
import com.melmeto.acc.app.R
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import com.melmeto.acc.app.ui.login.sms.CountDownState
import com.melmeto.acc.app.ui.login.sms.LoginState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import privacy.AppContext

class SmsRegisterViewModel : BaseViewModel(), ISmsCodeState, SmsViewStateSource {

    private val smsState = MutableStateFlow<LoginState>(LoginState.LoginInit)
    val smsStateFlow = smsState.asStateFlow()

    override val codeInput = MutableStateFlow("")
    private val countdownState = MutableStateFlow<CountDownState>(CountDownState.CountDownInit)
    override val countdownFlow = countdownState.asStateFlow()

    // The send button stays disabled while a countdown is running.
    override val buttonEnabledFlow = countdownFlow.map { state ->
        state !is CountDownState.CountDown
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        true
    )
    private val errorMessage = MutableStateFlow("")
    override val errorMessageFlow = errorMessage.asStateFlow()
    private var countdownJob: Job? = null

    /**
     * Only a code of exactly 6 characters is sent; otherwise no request is made and only the error
     * message is set. Any exception resets the state to LoginInit, and loading is always cleared
     * in finally.
     */
    fun checkSms(phone: String) = viewModelScope.launch {
        setLoading(true)
        try {
            val code = codeInput.value
            if (code.length == 6) {
                val response = LoginService.smsLogin(
                    SmsLoginRequest(
                        mobilePhone = phone,
                        smsCode = code,
                    )
                )
                // Success needs the success flag, non-null data and a non-null accountToken.
                // Anything else returns the state to LoginInit with the server message.
                if (response.isSucceed.not()
                    || response.data == null
                    || response.data?.accountToken == null
                ) {
                    smsState.tryEmit(LoginState.LoginInit)
                    errorMessage.tryEmit(response.message)

                } else {
                    // data was checked non-null above, so this cast holds.
                    smsState.tryEmit(LoginState.LoginSucceed(response.data as LoginResponse))
                }
            } else {
                errorMessage.tryEmit("请输入6位验证码后再请求登录。")
            }

        } catch (e: Exception) {
            smsState.tryEmit(LoginState.LoginInit)
            errorMessage.tryEmit("系统错误")
        } finally {
            setLoading(false)
        }
    }

    fun sendSmsCode(phoneNumber: String) = viewModelScope.launch {
        setLoading(true)
        try {
            val response = LoginService.getSmsCode(phoneNumber)
            if (response.isSucceed) {
                showMessage(AppContext.context.getString(R.string.sms_send_succeed_please_receive))
                // Cancel any running timer first so that two countdowns never write countdownState
                // at once.
                countdownJob?.cancel()
                // This is a child job, so finally clears loading without waiting for the
                // countdown. The returned Job stays active until the countdown ends.
                countdownJob = launch {
                    countdown(ISmsCodeState.CountdownConfig.timeLimitSecond, countdownState)
                }
            } else showMessage(response.message)
        } catch (e: Exception) {
            showMessage("系统错误")
        } finally {
            setLoading(false)
        }
    }
}
