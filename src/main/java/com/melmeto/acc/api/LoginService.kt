package com.melmeto.acc.api

import app.session.LoginSession
import com.melmeto.acc.api.data.request.SmsLoginRequest
import com.melmeto.acc.api.network.Network
import com.melmeto.acc.common.utils.util.MessageDigestUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * <p>
 * 登录相关接口
 *
 */
object LoginService : AccountLoginApi {

    private val api: AccountLoginApi = Network.retrofit.create(AccountLoginApi::class.java)

    override suspend fun oneClickLogin(params: Map<String, @JvmSuppressWildcards Any>) = api.oneClickLogin(params)

    override suspend fun setPassword(params: Map<String, String>) = api.setPassword(params)

    override suspend fun passwordLogin(params: Map<String, String>) = api.passwordLogin(params)

    override suspend fun logoff() = api.logoff()

    override suspend fun wxLogin(params: Map<String, @JvmSuppressWildcards Any>) = api.wxLogin(params)

    override suspend fun checkMobile(mobile: String) = api.checkMobile(mobile)

    override suspend fun validateCode(code: String) = api.validateCode(code)

    override suspend fun qqLogin(params: String) = api.qqLogin(params)

    override suspend fun smsLogin(request: SmsLoginRequest) = api.smsLogin(request)

    override suspend fun logout() = api.logout()

    /**
     * 获取短信验证码
     *
     * @param mobile 验证码接收手机号
     */
    suspend fun getSmsCode(mobile: String) = withContext(Dispatchers.IO) {
        // The mobile number is digested with hashedUuid before sending and is never sent in plain
        // form.
        validateCode(MessageDigestUtils.digest(mobile, LoginSession.getHashedUuid()))
    }

    /**
     * 使用密码登录
     *
     * @param mobile   手机号
     * @param password 密码
     */
    suspend fun passwordLogin(mobile: String, password: String) = withContext(Dispatchers.IO) {
        // Only the password is digested. The mobile number is sent as given.
        val params = mapOf(
            "mobile" to mobile,
            "password" to MessageDigestUtils.digest(password, LoginSession.getHashedUuid())
        )
        // Calls the Map overload, chosen by argument type. This is not a recursive call.
        passwordLogin(params)
    }

    /**
     * 检测手机号是否已注册
     *
     * @param mobile 手机号
     */
    suspend fun queryMobileRegistered(mobile: String) = withContext(Dispatchers.IO) {
        // Digested the same way as in getSmsCode, so the server sees the same form.
        checkMobile(MessageDigestUtils.digest(mobile, LoginSession.getHashedUuid()))
    }

    /**
     * 设置密码
     *
     * @param password 密码
     */
    suspend fun setPassword(password: String) = withContext(Dispatchers.IO) {
        val params = mapOf(
            "password" to MessageDigestUtils.digest(password, LoginSession.getHashedUuid())
        )
        // Calls the Map overload, not this method again.
        setPassword(params)
    }
}
