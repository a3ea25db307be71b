/*
 * Declares the Retrofit GET endpoints for app-wide settings: the push message, the app version,
 * the global config and the per-channel ad configs. None of them takes a parameter, and each
 * suspends until its HttpResponse arrives or an error is thrown.
 */
package com.melmeto.acc.api

import com.melmeto.acc.api.data.response.AppVersion
import com.melmeto.acc.api.data.response.GlobalAdConfig
import com.melmeto.acc.api.data.response.GlobalConfig
import com.melmeto.acc.api.data.response.HttpResponse
import com.melmeto.acc.api.data.response.PushMessageResponse
import retrofit2.http.GET

interface AppConfigService {

    @GET("mobile/api/ad/no-login/getPush")
    suspend fun getPushMessage(): HttpResponse<PushMessageResponse>

    @GET("mobile/api/tools/no-login/version")
    suspend fun getAppVersion(): HttpResponse<AppVersion>

    @GET("mobile/api/tools/no-login/global/config")
    suspend fun getGlobalConfig(): HttpResponse<GlobalConfig>

    @GET("mobile/api/ad/no-login/channel/config")
    suspend fun getChannelAdConfigs(): HttpResponse<List<GlobalAdConfig>>

}
