/*
 * Declares the SMS code input contract and the resend interval, and provides a shared countdown.
 */
package com.melmeto.acc.app.ui.login.fragments

import com.melmeto.acc.app.ui.login.sms.CountDownState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** 验证码输入与重新发送倒计时 */
interface ISmsCodeState {
    val codeInput: MutableStateFlow<String>
    val countdownFlow: StateFlow<CountDownState>

    object CountdownConfig {
        /** 两次发送验证码的最短间隔 */
        const val timeLimitSecond = 60
    }
}

/** Counts [seconds] down to 1, one a second, then finishes. */
suspend fun countdown(seconds: Int, state: MutableStateFlow<CountDownState>) {
    // For 3 it sets CountDown(3), CountDown(2) and CountDown(1) a second apart, then
    // CountDownFinish; 0 or less finishes at once.
    for (left in seconds downTo 1) {
        state.value = CountDownState.CountDown(left)
        delay(1000)
    }
    state.value = CountDownState.CountDownFinish
}
