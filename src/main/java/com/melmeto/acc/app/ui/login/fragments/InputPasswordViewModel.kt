/*
 * Holds the two password inputs and derives a mismatch hint and the submit switch from them. On
 * submit it sends the password to the server and reports success through passwordSet.
 */
package com.melmeto.acc.app.ui.login.fragments

import androidx.lifecycle.viewModelScope
import com.melmeto.acc.api.LoginService
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** 设置密码: 两次输入一致才能提交. */
class InputPasswordViewModel : BaseViewModel() {
    val password = MutableStateFlow("")
    val confirmPassword = MutableStateFlow("")

    /**
     * The hint stays empty until the second field has text: "abc" and "" give no hint, while "abc"
     * and "ab" give the mismatch text.
     */
    val hint: StateFlow<String> = combine(password, confirmPassword) { first, second ->
        if (second.isNotEmpty() && first != second) "两次输入的密码不一致" else ""
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Blank passwords never enable submit: "  " twice gives false, and "abc" twice gives true.
     */
    val submitEnabled: StateFlow<Boolean> = combine(password, confirmPassword) { first, second ->
        first.isNotBlank() && first == second
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val passwordSetState = MutableStateFlow(false)
    val passwordSet = passwordSetState.asStateFlow()

    fun submit() = viewModelScope.launch {
        setLoading(true)
        try {
            val response = LoginService.setPassword(password.value)
            if (response.isSucceed) {
                showMessage("密码设置成功")
                // InputPasswordFragment reads this and finishes the activity on true.
                passwordSetState.value = true
            } else {
                showMessage(response.message)
            }
        } catch (e: Exception) {
            showMessage("网络请求出现错误")
        } finally {
            setLoading(false)
        }
    }
}
