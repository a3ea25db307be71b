/*
 * Forwards account-info calls to a Retrofit client from Network.encryptRetrofit, and adds
 * updateRealName, which digests both inputs on the IO dispatcher before sending them for
 * verification.
 */
package com.melmeto.acc.api

import app.session.LoginSession
import com.melmeto.acc.api.network.Network
import com.melmeto.acc.common.utils.util.MessageDigestUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * <p>
 * 账号信息相关接口
 *
 */
object UserService : AccountInfoApi {

    private val api: AccountInfoApi = Network.encryptRetrofit.create(AccountInfoApi::class.java)

    override suspend fun updateNickname(nickname: String) = api.updateNickname(nickname)

    override suspend fun verifyRealName(name: String, code: String) = api.verifyRealName(name, code)

    override suspend fun getUserInfo() = api.getUserInfo()

    /**
     * 实名认证
     *
     * @param realName    真实姓名
     * @param idCard      身份证号码
     */
    suspend fun updateRealName(
        realName: String,
        idCard: String
    ) = withContext(Dispatchers.IO) {
        // Name and ID number are digested separately, each with its own call to getHashedUuid, and
        // passed in that order as name and code.
        verifyRealName(
            MessageDigestUtils.digest(realName, LoginSession.getHashedUuid()),
            MessageDigestUtils.digest(idCard, LoginSession.getHashedUuid())
        )
    }
}
