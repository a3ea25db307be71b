package com.melmeto.acc.app.data.prefs

import app.session.LoginSession
import com.melmeto.acc.api.UserService
import com.melmeto.acc.api.data.response.UserInfo
import com.melmeto.acc.common.utils.util.JsonUtils
import com.melmeto.acc.common.utils.util.NZLog
import com.melmeto.acc.common.utils.util.PrefsFactory
import com.melmeto.acc.common.utils.util.SharedPrefDelegate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The signed-in account: the user info the server last gave (kept as JSON) and, through
 * [LoginSession], whether a session is held. Null user info means none is known.
 */
object AccountPref {
    private val prefs = PrefsFactory.create("account_prefs")

    private var userInfoJson: String? by SharedPrefDelegate(prefs, "user_info", null, String::class)

    private val userInfoState = MutableStateFlow(
        userInfoJson?.let { runCatching { JsonUtils.gson.fromJson(it, UserInfo::class.java) }.getOrNull() }
    )

    fun userInfo(): UserInfo? = userInfoState.value

    fun getUserInfo(): UserInfo? = userInfoState.value

    /** Keeps [userInfo] (null forgets it); every flow below sees the change. */
    fun setUserInfo(userInfo: UserInfo?) {
        userInfoJson = userInfo?.let { JsonUtils.toJsonString(it) }
        userInfoState.value = userInfo
    }

    fun account(): StateFlow<UserInfo?> = userInfoState.asStateFlow()

    fun accountFlow(): Flow<UserInfo?> = userInfoState

    fun userInfoFlow(): Flow<UserInfo?> = userInfoState

    @get:JvmName("isLoggedInValue")
    val isLoggedIn: Boolean get() = LoginSession.isLoggedIn()

    fun isLoggedIn(): Boolean = isLoggedIn

    /** Forgets the account: its user info and the login session. */
    fun clear() {
        setUserInfo(null)
        LoginSession.logout()
    }

    fun clearAccount() = clear()

    /**
     * Checks the held login with the server before it is relied on: its fresh user info is kept;
     * without a session there is no user. A server refusing the login is handled as every expired
     * login is. [reason] goes to the log. Throws when the server can't be reached.
     */
    suspend fun flushToken(reason: String) {
        NZLog.d("AccountPref", "刷新用户信息: $reason")
        if (!isLoggedIn) {
            setUserInfo(null)
            return
        }
        val response = UserService.getUserInfo()
        if (response.isSucceed) setUserInfo(response.data)
    }
}
