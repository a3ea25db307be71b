/*
 * Exposes the send-code button's enabled state and error text as StateFlows.
 */
package com.melmeto.acc.app.ui.login.fragments

import kotlinx.coroutines.flow.StateFlow

/** 发送验证码按钮是否可点, 以及要展示的错误信息 ("" 为没有) */
interface SmsViewStateSource {
    val buttonEnabledFlow: StateFlow<Boolean>
    val errorMessageFlow: StateFlow<String>
}
