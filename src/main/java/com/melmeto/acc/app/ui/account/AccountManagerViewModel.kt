package com.melmeto.acc.app.ui.account

import androidx.lifecycle.viewModelScope
import com.melmeto.acc.api.LoginService
import com.melmeto.acc.app.data.prefs.AccountPref
import com.melmeto.acc.app.ui.component.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.y
import kotlinx.coroutines.launch

class AccountManagerViewModel : BaseViewModel() {
    // Becomes true once the account has been deleted
    private val busy = MutableStateFlow(false)
    val busyState = busy.asStateFlow()

    fun destroyAccount() = viewModelScope.launch {
        try {
            val res = LoginService.logoff()
            if (res.isSucceed) {
                showMessage("账号已注销")
                AccountPref.clearAccount()
                // Set only after the stored account is cleared, so anything reacting to busyState
                // finds it already gone.
                busy.value = true
            } else showMessage(res.message)
        } catch (e: Exception) {
            // Any thrown exception lands here, so busy stays false and the stored account is kept.
            showMessage("网络请求出现错误")
        }
    }
    val accountInfo = AccountPref.account().y()
}
