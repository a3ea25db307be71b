/*
 * Declares Retrofit suspend endpoints that read the signed-in account's profile, submit real-name
 * details and change the nickname, each wrapped in HttpResponse.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.RealNameResponse
import com.melmeto.acc.api.data.response.UserInfo
import model.EmptyResponse
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Account information related APIs
 */
interface AccountInfoApi {
    
    @GET("mobile/api/account/info")
    suspend fun getUserInfo(): HttpResponse<UserInfo>

    /**
     * The name and the ID card number are both sent as URL query parameters of the PUT, not in a
     * request body.
     */
    @PUT("mobile/api/account/info/realname")
    suspend fun verifyRealName(
        @Query("realName") realName: String,
        @Query("userIdCard") idCard: String
    ): HttpResponse<RealNameResponse>

    @PUT("mobile/api/account/info")
    suspend fun updateNickname(
        @Query("nickname") nickname: String
    ): HttpResponse<EmptyResponse>
}
