/*
 * Declares Retrofit suspend endpoints for one-click, password, SMS, wx and QQ sign-in, plus
 * setting a password, code and mobile checks, logout and logoff. Each sign-in call returns a
 * LoginResponse payload, and the sign-in paths sit under the no-login prefix.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.request.SmsLoginRequest
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.LoginResponse
import model.EmptyResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Account and login related APIs
 */
interface AccountLoginApi {
    
    /**
     * JvmSuppressWildcards stops Kotlin from emitting Map<String, ? extends Object>, because
     * Retrofit rejects wildcard parameter types.
     */
    @POST("mobile/api/account/no-login/ailOneClickLogin")
    suspend fun oneClickLogin(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): HttpResponse<LoginResponse>

    @PUT("mobile/api/account/set/password")
    suspend fun setPassword(@Body map: Map<String, String>): HttpResponse<EmptyResponse>

    @POST("mobile/api/account/no-login/password/login")
    suspend fun passwordLogin(
        @Body params: Map<String, String>
    ): HttpResponse<LoginResponse>
    
    /**
     * Unlike oneClickLogin, the values here are typed Any?, so the map may carry null entries.
     */
    @POST("mobile/api/account/no-login/wx/login")
    suspend fun wxLogin(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): HttpResponse<LoginResponse>
    
    /**
     * The mobile value is URL-encoded into the path itself rather than sent as a query string.
     */
    @GET("mobile/api/account/no-login/validate/code/{mobile}")
    suspend fun validateCode(@Path("mobile") mobile: String): HttpResponse<EmptyResponse>

    @POST("mobile/api/account/no-login/login")
    suspend fun smsLogin(
        @Body body: SmsLoginRequest
    ): HttpResponse<LoginResponse>

    @POST("mobile/api/account/no-login/qq/login")
    suspend fun qqLogin(@Body token: String): HttpResponse<LoginResponse>

    /**
     * The mobile value goes in the query string, and the payload is a Boolean.
     */
    @GET("mobile/api/account/no-login/mobile")
    suspend fun checkMobile(@Query("mobile") encryptedMobile: String): HttpResponse<Boolean>

    @DELETE("mobile/api/account/logout")
    suspend fun logout(): HttpResponse<EmptyResponse>    

    /**
     * Has the same shape as logout: a DELETE with no body or parameters, and only the path
     * differs.
     */
    @DELETE("mobile/api/account/logoff")
    suspend fun logoff(): HttpResponse<EmptyResponse>    
}
