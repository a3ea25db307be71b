/*
 * Holds the result of asking whether a phone number is registered: either nothing checked yet, or
 * the number paired with its registration flag.
 */
package com.melmeto.acc.app.ui.login.sms

/**
 * 检查手机号是否已注册
 */
sealed interface PhoneCheckState {
    /**
     * 初始化状态
     */
    data object PhoneCheckInit : PhoneCheckState {
        override fun toString(): String = "Init"
    }

    /**
     * 检查结果
     * [phoneNumber] 手机号
     * [isPhoneRegistered] 是否已注册
     */
    data class PhoneCheckResult(
        val phoneNumber: String,
        val isPhoneRegistered: Boolean,
    ) : PhoneCheckState {
        /**
         * Prints the short tag "Result" along with both fields.
         */
        override fun toString(): String =
            "Result(phoneNumber=$phoneNumber, isPhoneRegistered=$isPhoneRegistered)"
    }
}
