/*
 * Defines the states of the SMS code countdown: not yet started, running with a limit in whole
 * seconds, or finished. fromMillis truncates toward zero, so 1500 ms becomes a 1-second limit.
 */
package com.melmeto.acc.app.ui.login.sms

import java.util.concurrent.TimeUnit

/**
 * 验证码倒计时状态
 */
sealed interface CountDownState {
    /**
     * 倒计时配置
     */
    data class CountDown(
        val timeLimitSecond: Int,
    ) : CountDownState {
        /**
         * 伴生对象
         */
        companion object CountDownFactory {
            /**
             * 从毫秒创建
             */
            fun fromMillis(millis: Long): CountDown =
                CountDown(
                    timeLimitSecond = TimeUnit.MILLISECONDS.toSeconds(millis).toInt(),
                )
        }
    }

    /**
     * 倒计时结束
     */
    data object CountDownFinish : CountDownState

    /**
     * 初始化状态
     */
    data object CountDownInit : CountDownState {
        /**
         * Logs as the short tag "Init" instead of the object name.
         */
        override fun toString(): String = "Init"
    }
}
